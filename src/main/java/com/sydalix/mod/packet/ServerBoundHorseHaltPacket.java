/*
 * Asks the server to halt a horse identified by its entity UUID. On handling, the UUID is looked
 * up through the sending player's server-side objects. Only an EntityHorse is passed, together
 * with p, to HorseSpeedService.haltHorse. Any other outcome, including no entity at all, ends in
 * an IllegalArgumentException naming the UUID.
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
 * Request to halt a horse.
 */
public class ServerBoundHorseHaltPacket {

    private final UUID horseUuid;

    public ServerBoundHorseHaltPacket(UUID horseUuid) {
        this.horseUuid = horseUuid;
    }

    /**
     * The UUID is the only field, so decode reads back exactly the one value written here.
     */
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(horseUuid);
    }

    public static ServerBoundHorseHaltPacket decode(FriendlyByteBuf buffer) {
        UUID horseUuid = buffer.m_130259_();
        return new ServerBoundHorseHaltPacket(horseUuid);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            Entity entity = p.serverPlayer().m_183503_().m_8791_(horseUuid);
            // A null lookup result also fails instanceof, so a missing entity takes the else
            // branch.
            if (entity instanceof EntityHorse horse) {
                HorseSpeedService service = Services.getService(HorseSpeedService.class);
                service.haltHorse(horse, p);
            } else {
                throw new IllegalArgumentException(String.format("Supplied invalid horse UUID: %s", horseUuid));
            }
        });
    }

}
