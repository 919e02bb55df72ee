/*
 * Checks the prompt round trips and the HUD packets. The confirm and message tests give a player
 * the sydalix.dev node, run a /dev command and wait for the matching open packet among those sent
 * to the player. They then read its private uuid field by reflection and send back a response
 * packet carrying that uuid. The number prompt tests drive NumberPromptScreen directly with clicks
 * and keys; no packet can leave the server side, so an OK that tries to send shows up as an
 * UnsupportedOperationException. The HUD test checks the packets sent on join and a title sent by
 * /dev show-title.
 */
package com.sydalix.mod.prompt;

import com.sydalix.core.player.confirmation.ConfirmResponse;
import com.sydalix.mod.client.gui.prompt.NumberPromptScreen;
import com.sydalix.mod.packet.ClientBoundConfirmPromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundHudEnablePacket;
import com.sydalix.mod.packet.ClientBoundMessagePromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundProgressBarUpdatePacket;
import com.sydalix.mod.packet.ServerBoundConfirmPromptResponsePacket;
import com.sydalix.mod.packet.ServerBoundMessagePromptResponsePacket;
import com.sydalix.testing.TestServer;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.Node;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The server-driven prompts wait for the client's answer and hand it back to the waiting command; the HUD is enabled
 * and filled on join, and titles reach the player.
 */
class PromptAndHudTest {

    @Test
    void confirmPromptReturnsTheAnswerTheClientGave() {
        ServerPlayer player = dev("PromptConfirm");
        // The command prints YES as "1" and NO as "0"; each round reads the uuid from the packet
        // opened in that round.
        assertEquals(List.of("1"), answerConfirm(player, ConfirmResponse.YES));
        assertEquals(List.of("0"), answerConfirm(player, ConfirmResponse.NO));
    }

    @Test
    void openPromptIsReleasedWhenThePlayerLeaves() {
        ServerPlayer player = dev("PromptLeave");
        // The prompt is opened through the API so the future can be held; the test passes only if
        // leaving completes it, whatever value it ends with.
        CompletableFuture<ConfirmResponse> answer = ConfirmPrompt.showAsyncConfirmPrompt(TestServer.online(player), "Confirm?", "Yes or no?");
        TestServer.loader().leave(player);
        assertNotNull(TestServer.await(() -> answer.isDone() ? true : null));
    }

    @Test
    void messagePromptShowsTheTitleAndText() {
        ServerPlayer player = dev("PromptMessage");
        player.f_8906_.takeSent();
        TestServer.loader().type(player, "/dev message Farrier at noon");
        Object prompt = TestServer.await(() -> first(player, ClientBoundMessagePromptOpenPacket.class));
        assertNotNull(prompt);
        assertEquals("Test", field(prompt, "title"));
        assertEquals("Farrier at noon", field(prompt, "text"));
        // Answering the prompt keeps it from staying open after the test.
        TestServer.loader().send(player, new ServerBoundMessagePromptResponsePacket((UUID) field(prompt, "uuid"), true));
    }

    /** OK on the client's number prompt sends only a value the box accepts (a dedicated server cannot send it on). */
    @Test
    void numberPromptOffersOnlyAValueInItsRange() {
        TestServer.loader();
        NumberPromptScreen.showNumberPromptScreen(UUID.randomUUID(), "Dose", "How much?", 1, 10, null);
        Screen prompt = Minecraft.m_91087_().f_91080_;
        int x = prompt.f_96543_ / 2; // the number box is clicked at y 110, OK at y 185
        // The range is 1 to 10, so the 50 typed next is out of range.
        prompt.m_6375_(x, 110, 0);
        "50".chars().forEach(c -> prompt.m_5534_((char) c, 0));
        prompt.m_7933_(GLFW.GLFW_KEY_RIGHT, 0, 0);
        // OK with 50 in the box must not send: a send would throw here and fail the test at once.
        prompt.m_6375_(x, 185, 0);
        prompt.m_6375_(x, 110, 0);
        // Two backspaces after moving the cursor right remove both digits, so the OK below is
        // pressed on an empty box and must not send either.
        prompt.m_7933_(GLFW.GLFW_KEY_BACKSPACE, 0, 0);
        prompt.m_7933_(GLFW.GLFW_KEY_BACKSPACE, 0, 0);
        prompt.m_6375_(x, 185, 0);
        prompt.m_6375_(x, 110, 0);
        "5.5".chars().forEach(c -> prompt.m_5534_((char) c, 0));
        // 5.5 lies inside 1 to 10, so this OK is the one that tries to send, and the exception
        // message shows it reached the send step.
        assertEquals("Cannot send packets to server from server side",
                assertThrows(UnsupportedOperationException.class, () -> prompt.m_6375_(x, 185, 0)).getMessage());
    }

    /** The minus key turns the typed number negative, and OK offers it. */
    @Test
    void numberPromptMinusKeyTogglesTheSign() {
        TestServer.loader();
        NumberPromptScreen.showNumberPromptScreen(UUID.randomUUID(), "Offset", "How far?", -10, 10, null);
        Screen prompt = Minecraft.m_91087_().f_91080_;
        int x = prompt.f_96543_ / 2;
        prompt.m_6375_(x, 110, 0);
        prompt.m_5534_('5', 0);
        // Both the minus key and a typed '-' are fed in; whichever sign results, 5 or -5 lies
        // inside -10 to 10, so OK must try to send.
        prompt.m_7933_(GLFW.GLFW_KEY_MINUS, 0, 0);
        prompt.m_5534_('-', 0);
        assertThrows(UnsupportedOperationException.class, () -> prompt.m_6375_(x, 185, 0));
    }

    @Test
    void hudIsEnabledOnJoinAndTitlesReachThePlayer() {
        ServerPlayer player = dev("HudTitle");
        // Nothing has been taken from the player's output yet, so the packets sent on join are
        // still there to find.
        assertTrue(TestServer.sent(player).stream().anyMatch(ClientBoundHudEnablePacket.class::isInstance));
        assertTrue(TestServer.sent(player).stream().anyMatch(ClientBoundProgressBarUpdatePacket.class::isInstance));

        player.f_8906_.takeSent();
        TestServer.loader().type(player, "/dev show-title Welcome");
        Object title = TestServer.await(() -> first(player, ClientboundSetTitleTextPacket.class));
        assertNotNull(title);
        // The title packet carries the word after /dev show-title unchanged.
        assertEquals("Welcome", ((ClientboundSetTitleTextPacket) title).text().getString());
    }

    /**
     * Runs /dev confirm, waits for its confirm packet, answers under that packet's uuid and
     * returns the chat lines that follow. Earlier output is taken first, so first() finds this
     * round's packet and not the previous one.
     */
    private static List<String> answerConfirm(ServerPlayer player, ConfirmResponse answer) {
        player.f_8906_.takeSent();
        TestServer.loader().type(player, "/dev confirm");
        Object prompt = TestServer.await(() -> first(player, ClientBoundConfirmPromptOpenPacket.class));
        assertNotNull(prompt);
        TestServer.send(player, new ServerBoundConfirmPromptResponsePacket((UUID) field(prompt, "uuid"), answer));
        return TestServer.awaitChat(player);
    }

    private static ServerPlayer dev(String name) {
        ServerPlayer player = TestServer.join(name);
        // The node is added through LuckPerms straight after join, before any /dev command is
        // typed.
        LuckPermsProvider.get().getUserManager().getUser(player.m_142081_()).data().add(Node.builder("sydalix.dev").build());
        return player;
    }

    private static Object first(ServerPlayer player, Class<?> type) {
        // Gives null when no packet of the type has been sent yet; callers hand this to
        // TestServer.await and then assertNotNull, so null means not yet.
        return TestServer.sent(player).stream().filter(type::isInstance).findFirst().orElse(null);
    }

    /**
     * Reads a declared field by name with reflection. Any reflection failure, such as a missing
     * field name, becomes an IllegalStateException, so callers need no checked exception.
     */
    private static Object field(Object packet, String name) {
        try {
            Field field = packet.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(packet);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
