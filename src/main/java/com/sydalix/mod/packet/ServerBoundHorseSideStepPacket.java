/*
 * Asks the server to check a horse for sidestepping, identified only by its entity UUID. The
 * handler looks up the UUID the same way as the halt and set-speed packets. For an EntityHorse, it
 * calls HorseSpeedService.checkSideStepping with the horse and p. A missing or non-horse entity
 * throws an IllegalArgumentException naming the UUID.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.speed.HorseSpeedService;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

/**
 * Packet sent when a horse should check sidestepping.
 */
public class ServerBoundHorseSideStepPacket {

    private final UUID horseUuid;

    public ServerBoundHorseSideStepPacket(UUID horseUuid) {
        this.horseUuid = horseUuid;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(horseUuid);
    }

    /**
     * Reads the single UUID that encode wrote; nothing else is in the payload.
     */
    public static ServerBoundHorseSideStepPacket decode(FriendlyByteBuf buffer) {
        UUID horseUuid = buffer.m_130259_();
        return new ServerBoundHorseSideStepPacket(horseUuid);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            Entity entity = p.serverPlayer().m_183503_().m_8791_(horseUuid);
            if (entity instanceof EntityHorse horse) {
                HorseSpeedService service = Services.getService(HorseSpeedService.class);
                service.checkSideStepping(horse, p);
            } else {
                // Unlike the set-speed packet, this message does not say what entity, if any, was
                // found.
                throw new IllegalArgumentException(String.format("Supplied invalid horse UUID: %s", horseUuid));
            }
        });
    }

}
