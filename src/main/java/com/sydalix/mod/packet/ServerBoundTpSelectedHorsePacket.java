/*
 * Empty packet asking the server to have the sender's selected horse respond to a call. The
 * handler builds a HorseRespondToCallAction for that horse and player and hands it to the horse's
 * action processor.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.horse.HorseRespondToCallAction;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerBoundTpSelectedHorsePacket {

    public void encode(FriendlyByteBuf buffer) {
    }

    public static ServerBoundTpSelectedHorsePacket decode(FriendlyByteBuf buffer) {
        return new ServerBoundTpSelectedHorsePacket();
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, (player) -> {
            // requiredSelected is called with no check here, so the case of a player with no
            // selected horse rests on that method's own handling.
            var horse = player.getHorses().requiredSelected();
            horse.getActions().processAction(new HorseRespondToCallAction(horse, player));
        });
    }
}
