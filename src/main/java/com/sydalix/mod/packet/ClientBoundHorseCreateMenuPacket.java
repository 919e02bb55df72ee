/*
 * Opens the horse creation menu on the client with an optional token balance, which may be null
 * and is sent behind a presence flag.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.gui.horse.create.HorseCreateMenuScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundHorseCreateMenuPacket {
    private final Integer tokenBalance;

    public ClientBoundHorseCreateMenuPacket(Integer tokenBalance) {
        this.tokenBalance = tokenBalance;
    }

    /**
     * A leading boolean marks whether a balance follows; a balance of 5 writes true and then 5,
     * while null writes only false.
     */
    public void encode(FriendlyByteBuf buffer) {
        if (tokenBalance != null) {
            buffer.writeBoolean(true);
            buffer.writeInt(tokenBalance);
        } else {
            buffer.writeBoolean(false);
        }
    }

    public static ClientBoundHorseCreateMenuPacket decode(FriendlyByteBuf buffer) {
        final Integer tokenBalance;
        // The flag decides whether an int is read, so null survives the round trip instead of
        // becoming 0.
        if (buffer.readBoolean()) {
            tokenBalance = buffer.readInt();
        } else {
            tokenBalance = null;
        }
        return new ClientBoundHorseCreateMenuPacket(tokenBalance);
    }

    /**
     * Passes the balance, possibly null, straight to HorseCreateMenuScreen.showScreen.
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            HorseCreateMenuScreen.showScreen(tokenBalance);
        });
    }

}
