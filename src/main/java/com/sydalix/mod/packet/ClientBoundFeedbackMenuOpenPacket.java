/*
 * Opens the feedback submission screen on the client, passing along a single message string that
 * handle hands to FeedbackSubmitScreen.showScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.gui.FeedbackSubmitScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundFeedbackMenuOpenPacket {
    private final String message;

    public ClientBoundFeedbackMenuOpenPacket(String message) {
        this.message = message;
    }

    /**
     * The message is the packet's entire payload, so decode reads back one value and nothing else.
     */
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(message);
    }

    public static ClientBoundFeedbackMenuOpenPacket decode(FriendlyByteBuf buffer) {
        final String message = buffer.m_130277_();
        return new ClientBoundFeedbackMenuOpenPacket(message);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            FeedbackSubmitScreen.showScreen(message);
        });
    }

}
