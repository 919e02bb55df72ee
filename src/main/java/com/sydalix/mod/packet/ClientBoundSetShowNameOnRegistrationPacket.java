/*
 * Delivers a show name to the client's horse registration prompt. The one string is written via
 * m_130070_ and read back with m_130277_, and handle passes it to
 * HorseRegistrationPrompt.setShowName through PacketUtil.handleClientPacket.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.gui.horseregistration.HorseRegistrationPrompt;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundSetShowNameOnRegistrationPacket {

    private final String showName;

    public ClientBoundSetShowNameOnRegistrationPacket(String showName) {
        this.showName = showName;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(this.showName);
    }

    public static ClientBoundSetShowNameOnRegistrationPacket decode(FriendlyByteBuf buffer) {
        var showName = buffer.m_130277_();
        return new ClientBoundSetShowNameOnRegistrationPacket(showName);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> HorseRegistrationPrompt.setShowName(this.showName));
    }

}
