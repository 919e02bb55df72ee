/*
 * Asks the server to cancel the gallop of the horse entity with the given UUID. The UUID is the
 * only field on the wire. handle resolves it to an Entity through calls on the server player and
 * hands an EntityHorse to HorseSpeedService.cancelGallop.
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

public class ServerBoundGallopCancelPacket {
    private final UUID horseUuid;

    public ServerBoundGallopCancelPacket(UUID horseUuid)
    {
        this.horseUuid = horseUuid;
    }

    public void encode(FriendlyByteBuf buffer)
    {
        buffer.m_130077_(this.horseUuid);
    }

    public static ServerBoundGallopCancelPacket decode(FriendlyByteBuf buffer)
    {
        UUID uuid = buffer.m_130259_();
        return new ServerBoundGallopCancelPacket(uuid);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context)
    {
        return PacketUtil.handleServerPacketAsync(context, p ->
        {
            Entity entity = p.serverPlayer().m_183503_().m_8791_(this.horseUuid);
            // A lookup that yields null, or an entity that is not an EntityHorse, fails the
            // instanceof test and ends in the IllegalArgumentException below.
            if (entity instanceof EntityHorse horse)
            {
                HorseSpeedService service = Services.getService(HorseSpeedService.class);
                service.cancelGallop(horse, p);
            } else {
                throw new IllegalArgumentException(String.format("Supplied invalid horse UUID: %s", this.horseUuid));
            }
        });
    }
}
