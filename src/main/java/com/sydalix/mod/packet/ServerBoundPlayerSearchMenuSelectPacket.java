/*
 * Returns the player picked in a search menu as the answer to a prompt identified by a UUID. The
 * id is nullable: encode writes a presence boolean and then the int only when the id is present,
 * and decode mirrors this. A null playerId therefore arrives as null. handle passes p, the UUID
 * and the id to PromptResponsesHandler.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.prompt.PromptResponsesHandler;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundPlayerSearchMenuSelectPacket {
    private final UUID uuid;
    /**
     * Null means no selection; an id of 0 is still sent as present, with the flag set to true.
     */
    private final Integer playerId;


    public ServerBoundPlayerSearchMenuSelectPacket(UUID uuid, Integer playerId) {
        this.uuid = uuid;
        this.playerId = playerId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.uuid);
        if (this.playerId != null) {
            buffer.writeBoolean(true);
            buffer.writeInt(this.playerId);
        } else {
            buffer.writeBoolean(false);
        }
    }

    public static ServerBoundPlayerSearchMenuSelectPacket decode(FriendlyByteBuf buffer) {
        UUID uuid = buffer.m_130259_();
        Integer playerId;
        if (buffer.readBoolean()) {
            playerId = buffer.readInt();
        } else {
            playerId = null;
        }
        return new ServerBoundPlayerSearchMenuSelectPacket(uuid, playerId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            PromptResponsesHandler.getInstance().provideResponse(p, uuid, playerId);
        });
    }
}
