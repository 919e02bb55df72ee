/*
 * Carries a breed id from client to server. On handling, it asks HorseCreateMenuService for the
 * valid selections for that breed and passes the returned Response to p.showResponse. encode and
 * decode agree on a single int, so the payload is exactly four bytes.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Services;
import com.sydalix.mod.horse.create.HorseCreateMenuService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Request to show horse create menu selections.
 */
public class ServerBoundHorseCreateSelectionsRequestPacket {

    private final int breedId;

    public ServerBoundHorseCreateSelectionsRequestPacket(int breedId) {
        this.breedId = breedId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(breedId);
    }

    public static ServerBoundHorseCreateSelectionsRequestPacket decode(FriendlyByteBuf buffer) {
        int breedId = buffer.readInt();
        return new ServerBoundHorseCreateSelectionsRequestPacket(breedId);
    }

    /**
     * Returns whatever PacketUtil.handleServerPacketAsync returns. The lambda receives p from that
     * helper and runs the service call against it.
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            HorseCreateMenuService service = Services.getService(HorseCreateMenuService.class);
            // handle does not inspect the Response; it passes it straight to the sender whatever
            // it reports.
            Response r = service.requestValidSelections(p, breedId);
            p.showResponse(r);
        });
    }

}
