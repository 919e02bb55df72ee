/*
 * Returns a player's answer to a dead-horse selection prompt, identified by UUID, where the answer
 * may be no horse at all. The horse id is optional on the wire. On the server, an id that is
 * present is looked up in HorseRepository, and then the UUID and the horse, or null, go to
 * PromptResponsesHandler.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.mod.prompt.PromptResponsesHandler;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundDeadHorseSelectPacket {
    private final UUID uuid;
    private final Integer horseId;

    public ServerBoundDeadHorseSelectPacket(UUID uuid, Integer horseId)
    {
        this.uuid = uuid;
        this.horseId = horseId;
    }

    public void encode(FriendlyByteBuf buffer)
    {
        buffer.m_130077_(this.uuid);
        // A presence flag comes before the id: null writes only false, while 42 writes true and
        // then the int 42, which decode reads back as the boxed value.
        if (horseId != null) {
            buffer.writeBoolean(true);
            buffer.writeInt(this.horseId);
        } else {
            buffer.writeBoolean(false);
        }
    }

    public static ServerBoundDeadHorseSelectPacket decode(FriendlyByteBuf buffer)
    {
        UUID uuid = buffer.m_130259_();
        Integer horseId = buffer.readBoolean() ? buffer.readInt() : null;

        return new ServerBoundDeadHorseSelectPacket(uuid, horseId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context)
    {
        return PacketUtil.handleServerPacketAsync(context, p ->
                {
                    HorseRepository horseRepository = Services.getService(HorseRepository.class);
                    EQHorse horse = this.horseId != null ? horseRepository.findByKey(this.horseId) : null;
                    PromptResponsesHandler.getInstance().provideResponse(p, uuid, horse);
                }
        );
    }
}
