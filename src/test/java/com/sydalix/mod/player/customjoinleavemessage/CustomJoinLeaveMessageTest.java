/*
 * Checks that a player's custom join and leave messages, entered through a server-opened text
 * prompt, are saved to the PLAYER row and shown to another online player. The answer helper
 * carries out the prompt round trip: command, prompt packet, response packet, chat reply.
 */
package com.sydalix.mod.player.customjoinleavemessage;

import com.sydalix.mod.packet.ClientBoundTextPromptOpenPacket;
import com.sydalix.mod.packet.ServerBoundTextPromptResponsePacket;
import com.sydalix.testing.TestServer;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A player's own join and leave messages, typed into a prompt, are saved and broadcast on the next join and leave. */
class CustomJoinLeaveMessageTest {

    @Test
    void customMessagesAreSavedAndBroadcast() {
        // The watcher joins first so it is online to see the player's later leave and rejoin.
        ServerPlayer watcher = TestServer.join("CjmWatcher");
        ServerPlayer player = TestServer.join("Cjm");

        assertTrue(answer(player, "/custom-join-message", "Hooves up, Cjm is here").contains("Join message changed."));
        assertTrue(answer(player, "/custom-leave-message", "Cjm gallops away").contains("Leave message changed."));
        // Only the join message is checked in the database. The leave message is checked through
        // the broadcast below.
        assertEquals("Hooves up, Cjm is here", TestServer.sql("SELECT CUSTOM_JOIN_MESSAGE FROM PLAYER WHERE IGN = 'Cjm'"));

        // The watcher's earlier packets are taken here, so the chat checks below see only what
        // follows the leave and rejoin.
        watcher.f_8906_.takeSent();
        TestServer.loader().leave(player);
        assertNotNull(TestServer.await(() -> TestServer.chat(watcher).contains("Cjm gallops away") ? true : null));
        TestServer.join("Cjm");
        assertNotNull(TestServer.await(() -> TestServer.chat(watcher).contains("Hooves up, Cjm is here") ? true : null));
        TestServer.loader().leave(watcher);
    }

    /** Types the command, fills in the text prompt the client opens and returns the chat lines that follow. */
    private static java.util.List<String> answer(ServerPlayer player, String command, String text) {
        // Packets are taken first, so the prompt found below belongs to this command.
        player.f_8906_.takeSent();
        TestServer.loader().type(player, command);
        ClientBoundTextPromptOpenPacket prompt = TestServer.await(() -> TestServer.sent(player).stream()
                .filter(ClientBoundTextPromptOpenPacket.class::isInstance).map(ClientBoundTextPromptOpenPacket.class::cast).findFirst().orElse(null));
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        // The prompt is encoded into a fresh buffer and m_130259_ is read from its start. That
        // value is handed back in the response packet, linking the reply to this prompt.
        prompt.encode(buffer);
        // Taken again so that awaitChat returns only the lines sent in answer to the response.
        player.f_8906_.takeSent();
        TestServer.loader().send(player, new ServerBoundTextPromptResponsePacket(buffer.m_130259_(), text));
        return TestServer.awaitChat(player);
    }
}
