/*
 * Sends only the main account balance, as a string, to the client, which opens BankMenuScreen with
 * it.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.gui.bank.BankMenuScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundBankMainMenuOpenPacket {
    private final String mainAccountBalance;

    public ClientBoundBankMainMenuOpenPacket(String mainAccountBalance) {
        this.mainAccountBalance = mainAccountBalance;
    }

    public void encode(FriendlyByteBuf buffer) {
        // This single string is the whole payload, and decode reads it back the same way.
        buffer.m_130070_(mainAccountBalance);
    }

    public static ClientBoundBankMainMenuOpenPacket decode(FriendlyByteBuf buffer) {
        String mainAccountBalance = buffer.m_130277_();
        return new ClientBoundBankMainMenuOpenPacket(mainAccountBalance);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> BankMenuScreen.showScreen(mainAccountBalance));
    }
}
