/*
 * Requests the provision inventory menu for a provision id and page, optionally tied to a horse
 * and optionally to a container entity. Both optional ids are nullable Integers sent with a
 * presence flag, and the handler forwards all four values, nulls included, to the provision
 * service.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.provision.ProvisionService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundProvisionInventoryMenuOpenPacket {
    /**
     * Null means no horse; it is encoded as a false flag with no int after it.
     */
    private final Integer horseId;
    private final int provisionId;
    private final int pageNumber;
    private final Integer containerEntityId;

    public ServerBoundProvisionInventoryMenuOpenPacket(Integer horseId, int provisionId, int pageNumber, Integer containerEntityId) {
        this.horseId = horseId;
        this.provisionId = provisionId;
        this.pageNumber = pageNumber;
        this.containerEntityId = containerEntityId;
    }

    /**
     * Each optional id is written as a boolean flag, followed by the int only when the flag is
     * true. A packet with a horse but no container sends true, horse id, provision id, page,
     * false: 1+4+4+4+1 = 14 bytes.
     */
    public void encode(FriendlyByteBuf buffer) {
        if (this.horseId != null) {
            buffer.writeBoolean(true);
            buffer.writeInt(this.horseId);
        } else {
            buffer.writeBoolean(false);
        }
        buffer.writeInt(this.provisionId);
        buffer.writeInt(this.pageNumber);
        if (this.containerEntityId != null) {
            buffer.writeBoolean(true);
            buffer.writeInt(this.containerEntityId);
        }
        else {
            buffer.writeBoolean(false);
        }
    }

    /**
     * Reads each flag before deciding whether an int follows, leaving null when the flag is false,
     * in encode's exact order.
     */
    public static ServerBoundProvisionInventoryMenuOpenPacket decode(FriendlyByteBuf buffer) {
        Integer horseId = null;
        if (buffer.readBoolean()) {
            horseId = buffer.readInt();
        }
        int provisionId = buffer.readInt();
        int pageNumber = buffer.readInt();
        Integer containerEntityId = null;
        if (buffer.readBoolean()) {
            containerEntityId = buffer.readInt();
        }
        return new ServerBoundProvisionInventoryMenuOpenPacket(horseId, provisionId, pageNumber, containerEntityId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (player) -> {
            ProvisionService service = Services.getService(ProvisionService.class);
            service.showProvisionMenuToPlayer(player, this.horseId, this.provisionId, this.pageNumber, this.containerEntityId);
        });
    }
}
