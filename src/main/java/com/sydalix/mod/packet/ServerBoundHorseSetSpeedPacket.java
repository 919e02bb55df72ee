/*
 * Asks the server to set a horse to a particular gait, sent as the horse entity UUID and a Gait
 * enum. On handling, the UUID is looked up through the sending player's server-side objects. For
 * an EntityHorse, HorseGaitCache.findByGaitType maps the sent gait to a HorseSubGait, which
 * HorseSpeedService.setHorseSpeed applies. Any other lookup outcome throws an
 * IllegalArgumentException.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.core.horse.gait.Gait;
import com.sydalix.core.horse.gait.HorseGaitCache;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.horse.speed.HorseSpeedService;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

/**
 * Packet sent when a horse should be set to a particular speed.
 */
public class ServerBoundHorseSetSpeedPacket {

    private final UUID horseUuid;
    /**
     * Only the gait type is sent; the matching HorseSubGait is looked up on the server from the
     * cache.
     */
    private final Gait gait;

    public ServerBoundHorseSetSpeedPacket(UUID horseUuid, Gait gait) {
        this.horseUuid = horseUuid;
        this.gait = gait;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(horseUuid);
        buffer.m_130068_(gait);
    }

    public static ServerBoundHorseSetSpeedPacket decode(FriendlyByteBuf buffer) {
        UUID uuid = buffer.m_130259_();
        Gait gait = buffer.m_130066_(Gait.class);
        return new ServerBoundHorseSetSpeedPacket(uuid, gait);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            Entity entity = p.serverPlayer().m_183503_().m_8791_(horseUuid);
            if (entity instanceof EntityHorse horse) {
                HorseSpeedService service = Services.getService(HorseSpeedService.class);
                // The cache is the singleton from getInstance, fetched on each handling like the
                // service above it.
                HorseGaitCache gaitLookup = HorseGaitCache.getInstance();
                HorseSubGait g = gaitLookup.findByGaitType(gait);
                service.setHorseSpeed(horse, g);
            } else {
                // The message reports the UUID and what the lookup found: the text null when
                // nothing was found, otherwise the entity's class name. For example: "Supplied
                // invalid horse UUID: <uuid>, given entity was null".
                throw new IllegalArgumentException(String.format(
                        "Supplied invalid horse UUID: %s, given entity was %s",
                        horseUuid, entity == null ? "null" : entity.getClass().getName()
                ));
            }
        });
    }

}
