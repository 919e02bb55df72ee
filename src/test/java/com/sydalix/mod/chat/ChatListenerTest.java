/*
 * Checks on a running test server that a typed chat line reaches another player as a single
 * ClientBoundECChatPacket carrying the formatted line, and that the same words do not also arrive
 * as an ordinary chat line. The packet is turned back into text by encoding it into a buffer,
 * decoding its TextItem tree and joining the texts depth-first.
 */
package com.sydalix.mod.chat;

import com.sydalix.base.text.TextItem;
import com.sydalix.mod.packet.ClientBoundECChatPacket;
import com.sydalix.mod.util.TextItemUtil;
import com.sydalix.testing.TestServer;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A chat line goes out formatted, as the mod's chat packet, in place of the vanilla chat line. */
class ChatListenerTest {

    @Test
    void chatIsFormattedAndSentToEveryone() {
        ServerPlayer speaker = TestServer.join("ChatSpeaker");
        ServerPlayer listener = TestServer.join("ChatListener");
        // Clears what the listener was sent while joining, so the wait below sees only packets
        // that follow the typed line.
        listener.f_8906_.takeSent();

        TestServer.loader().type(speaker, "good morning riders");
        List<String> lines = TestServer.await(() -> {
            List<String> texts = TestServer.sent(listener).stream().filter(ClientBoundECChatPacket.class::isInstance)
                    .map(packet -> text((ClientBoundECChatPacket) packet)).toList();
            // Gives null while no chat packet has been sent, the same no-result value every await
            // call in these tests uses.
            return texts.isEmpty() ? null : texts;
        });
        assertEquals(1, lines.size(), lines.toString());
        // The line must contain the speaker's name and end with the " >> " separator followed by
        // the typed words.
        assertTrue(lines.get(0).contains("ChatSpeaker") && lines.get(0).endsWith(" >> good morning riders"), lines.get(0));
        assertTrue(TestServer.chat(listener).stream().noneMatch(line -> line.contains("good morning riders")));
        TestServer.loader().leave(listener);
    }

    /** The text the client shows for the packet: the sender's id, then the text items in order. */
    private static String text(ClientBoundECChatPacket packet) {
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        packet.encode(buffer);
        buffer.m_130259_();
        StringBuilder text = new StringBuilder();
        append(TextItemUtil.decode(buffer), text);
        return text.toString();
    }

    /**
     * Walks the tree depth-first, with an item's own text before its children's; an item with null
     * text adds nothing but its children are still visited.
     */
    private static void append(TextItem item, StringBuilder text) {
        if (item.getText() != null) {
            text.append(item.getText());
        }
        item.getChildItems().forEach(child -> append(child, text));
    }
}
