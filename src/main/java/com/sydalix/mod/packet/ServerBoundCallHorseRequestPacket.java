/*
 * Asks the server to make a horse answer a call, sending only the horse id as one int. handle
 * looks up the horse through HorseRepository.findByKey. It then builds a HorseRespondToCallAction
 * from that horse and the callback's p, and runs it through the horse's own action processor.
 */
package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.HorseRepository;
import com.sydalix.mod.horse.HorseRespondToCallAction;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundCallHorseRequestPacket {

    private final int horseId;

    public ServerBoundCallHorseRequestPacket(int horseId) {
        this.horseId = horseId;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(horseId);
    }

    public static ServerBoundCallHorseRequestPacket decode(FriendlyByteBuf buffer) {
        int horseId = buffer.readInt();
        return new ServerBoundCallHorseRequestPacket(horseId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {

            HorseRepository horseRepository = Services.getService(HorseRepository.class);
            // The lookup runs inside the callback, so it reads the repository at the time the
            // callback runs, not when the packet was decoded.
            EQHorse horse = horseRepository.findByKey(horseId);

            horse.getActions()
                    .processAction(new HorseRespondToCallAction(horse, p));

        });
    }

}
