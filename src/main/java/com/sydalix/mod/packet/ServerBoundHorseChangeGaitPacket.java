/*
 * Tells the server to step the gait of the horse entity with the given UUID up or down. The UUID
 * and a boolean direction are sent in that order. handle resolves the UUID to an Entity through
 * the server player; for an EntityHorse it calls HorseSpeedService.processGaitIncreaseInput when
 * increase is true, or decrementHorseGait when it is false.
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

public class ServerBoundHorseChangeGaitPacket {
    private final UUID horseUuid;
    private final boolean increase;

    public ServerBoundHorseChangeGaitPacket(UUID horseUuid, boolean increase)
    {
        this.horseUuid = horseUuid;
        this.increase = increase;
    }

    public void encode(FriendlyByteBuf buffer)
    {
        buffer.m_130077_(this.horseUuid);
        buffer.writeBoolean(this.increase);
    }

    public static ServerBoundHorseChangeGaitPacket decode(FriendlyByteBuf buffer)
    {
        UUID uuid = buffer.m_130259_();
        boolean action = buffer.readBoolean();

        return new ServerBoundHorseChangeGaitPacket(uuid, action);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context)
    {
        return PacketUtil.handleServerPacketAsync(context, p ->
        {
            Entity entity = p.serverPlayer().m_183503_().m_8791_(this.horseUuid);

            // A null lookup result or an entity that is not a horse fails the instanceof test and
            // leads to the IllegalArgumentException, so neither service method runs.
            if (entity instanceof EntityHorse horse) {
                HorseSpeedService service = Services.getService(HorseSpeedService.class);
                if (this.increase) {
                    service.processGaitIncreaseInput(horse, p);
                } else  {
                    service.decrementHorseGait(horse, p);
                }
            } else {
                throw new IllegalArgumentException(String.format("Supplied invalid horse UUID: %s", this.horseUuid));
            }
        });
    }
}
