/*
 * Asks the client to show a confirm prompt. encode writes the uuid, title and text in that order
 * and decode reads them back in the same order. handle passes all three unchanged to
 * ClientPrompt.showConfirmPrompt.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.ClientPrompt;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundConfirmPromptOpenPacket {

    private final UUID uuid;
    private final String title;
    private final String text;

    public ClientBoundConfirmPromptOpenPacket(UUID uuid, String title, String text) {
        this.uuid = uuid;
        this.title = title;
        this.text = text;
    }

    public void encode(FriendlyByteBuf buffer) {
        // The uuid must come first because decode reads it before the two strings. Swapping title
        // and text would go unnoticed at the wire level but would show them in the wrong places.
        buffer.m_130077_(uuid);
        buffer.m_130070_(title);
        buffer.m_130070_(text);
    }

    public static ClientBoundConfirmPromptOpenPacket decode(FriendlyByteBuf buffer) {
        UUID uuid = buffer.m_130259_();
        String title = buffer.m_130277_();
        String text = buffer.m_130277_();
        return new ClientBoundConfirmPromptOpenPacket(uuid, title, text);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> ClientPrompt.showConfirmPrompt(uuid, title, text));
    }
}
