/*
 * Reports a horse interaction menu choice to the server as an entity UUID plus a
 * HorseInteractAction. The server passes both, with p, to
 * HorseInteractActionHandler.getInstance().handleInteraction and shows the returned Response. The
 * UUID is passed on without being resolved to an entity in this class.
 */
package com.sydalix.mod.packet;

import com.sydalix.base.response.Response;
import com.sydalix.mod.horse.interact.HorseInteractAction;
import com.sydalix.mod.horse.interact.HorseInteractActionHandler;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Packet sent when a menu selection occurs for an entity.
 */
public class ServerBoundHorseInteractMenuSelectPacket {

    private final UUID entityUuid;
    private final HorseInteractAction action;

    public ServerBoundHorseInteractMenuSelectPacket(UUID entityUuid, HorseInteractAction action) {
        this.entityUuid = entityUuid;
        this.action = action;
    }

    /**
     * The UUID goes first, then the action enum; decode must keep this order.
     */
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(entityUuid);
        buffer.m_130068_(action);
    }

    public static ServerBoundHorseInteractMenuSelectPacket decode(FriendlyByteBuf buffer) {
        UUID entityUuid = buffer.m_130259_();
        HorseInteractAction action = buffer.m_130066_(HorseInteractAction.class);
        return new ServerBoundHorseInteractMenuSelectPacket(entityUuid, action);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            // Obtained through getInstance on each handling rather than stored in a field.
            HorseInteractActionHandler horseInteractionHandler = HorseInteractActionHandler.getInstance();
            Response r = horseInteractionHandler.handleInteraction(p, entityUuid, action);
            p.showResponse(r);
        });
    }

}
