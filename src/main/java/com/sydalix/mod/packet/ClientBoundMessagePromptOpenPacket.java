/*
 * Tells the client to open a message prompt identified by a UUID, with a title, a body text and a
 * MessagePromptType value. encode writes the four fields in declaration order and decode reads
 * them in the same order. handle forwards them unchanged to ClientPrompt.showMessagePrompt, so the
 * prompt shown on the client carries the same UUID the packet was built with.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.client.ClientPrompt;
import com.sydalix.mod.prompt.MessagePrompt;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundMessagePromptOpenPacket {
    private final UUID uuid;
    private final String title;
    private final String text;
    private final MessagePrompt.MessagePromptType type;

    public ClientBoundMessagePromptOpenPacket(UUID uuid, String title, String text, MessagePrompt.MessagePromptType type) {
        this.uuid = uuid;
        this.title = title;
        this.text = text;
        this.type = type;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(uuid);
        buffer.m_130070_(title);
        buffer.m_130070_(text);
        // The type is written last, and decode reads it with m_130066_ given
        // MessagePrompt.MessagePromptType.class, so both sides must use the same set of type
        // values.
        buffer.m_130068_(type);
    }

    public static ClientBoundMessagePromptOpenPacket decode(FriendlyByteBuf buffer) {
        UUID uuid = buffer.m_130259_();
        String title = buffer.m_130277_();
        String text = buffer.m_130277_();
        MessagePrompt.MessagePromptType type = buffer.m_130066_(MessagePrompt.MessagePromptType.class);
        return new ClientBoundMessagePromptOpenPacket(uuid, title, text, type);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context,
                () -> ClientPrompt.showMessagePrompt(uuid, title, text, type));
    }
}
