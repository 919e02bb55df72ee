/*
 * Asks the server to change the gait speed of the horse entity with the given UUID. It uses the
 * same wire layout as the gait packet, a UUID followed by a boolean. handle resolves the UUID to
 * an Entity through the server player, then calls HorseSpeedService.setHigherGaitSpeed when
 * increase is true or setLowerGaitSpeed when it is false.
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

public class ServerBoundHorseChangeGaitSpeedPacket {
    private final UUID horseUuid;
    private final boolean increase;

    public ServerBoundHorseChangeGaitSpeedPacket(UUID horseUuid, boolean increase)
    {
        this.horseUuid = horseUuid;
        this.increase = increase;
    }

    public void encode(FriendlyByteBuf buffer)
    {
        buffer.m_130077_(this.horseUuid);
        buffer.writeBoolean(this.increase);
    }

    public static ServerBoundHorseChangeGaitSpeedPacket decode(FriendlyByteBuf buffer)
    {
        UUID horseUuid = buffer.m_130259_();
        boolean increase = buffer.readBoolean();

        return new ServerBoundHorseChangeGaitSpeedPacket(horseUuid, increase);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context)
    {
        return PacketUtil.handleServerPacketAsync(context, p ->
        {
            Entity entity = p.serverPlayer().m_183503_().m_8791_(this.horseUuid);
            // Any result that is not an EntityHorse, including null, skips both service calls and
            // throws the IllegalArgumentException below with the UUID in its message.
            if (entity instanceof EntityHorse horse)
            {
                HorseSpeedService service = Services.getService(HorseSpeedService.class);
                if (this.increase) {
                    service.setHigherGaitSpeed(horse, p);
                } else {
                    service.setLowerGaitSpeed(horse, p);
                }
            } else {
                throw new IllegalArgumentException(String.format("Supplier invalid horse UUID: %s", this.horseUuid));
            }
        });
    }
}
