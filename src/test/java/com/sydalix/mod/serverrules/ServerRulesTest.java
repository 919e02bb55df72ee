/*
 * Drives the server-rules feature end to end on a test server. Rule rows are written to SQL and
 * the SERVER_RULE module reload is broadcast. The test then waits until the repository serves the
 * rules before a joined player uses /rules. The helpers clear what the player was sent, issue a
 * command, pick the first packet of the wanted type and read its private fields by reflection. A
 * finally block removes the rule rows and reloads the module again, so later tests see no leftover
 * rules.
 */
package com.sydalix.mod.serverrules;

import com.sydalix.cdi.Services;
import com.sydalix.core.player.confirmation.ConfirmResponse;
import com.sydalix.core.serverrule.ServerRuleRepository;
import com.sydalix.dataload.DataLoadSender;
import com.sydalix.mod.packet.ClientBoundConfirmPromptOpenPacket;
import com.sydalix.mod.packet.ClientBoundServerRuleMenuPacket;
import com.sydalix.mod.packet.ServerBoundConfirmPromptResponsePacket;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ServerRulesTest {

    /**
     * Returns the first packet of the given type sent to the player. The supplier yields null
     * until such a packet is present. If await still ends with null, the assertion fails with the
     * whole sent list as its message.
     */
    private static <T> T awaitSent(ServerPlayer player, Class<T> type) {
        T packet = TestServer.await(() -> TestServer.sent(player).stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null));
        assertNotNull(packet, TestServer.sent(player).toString());
        return packet;
    }

    /**
     * getDeclaredField looks only at the object's own class, so a field declared in a superclass
     * is not found here.
     */
    private static Object field(Object object, String name) throws ReflectiveOperationException {
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    private static ClientBoundServerRuleMenuPacket rulesMenu(ServerPlayer player) {
        // The sent packets are cleared first so that the menu found next answers this /rules
        // rather than an earlier command.
        player.f_8906_.takeSent();
        TestServer.loader().type(player, "/rules");
        return awaitSent(player, ClientBoundServerRuleMenuPacket.class);
    }

    /** The player types "/rules agree" and answers the confirmation; returns the chat that follows. */
    private static List<String> agree(ServerPlayer player, ConfirmResponse answer) throws ReflectiveOperationException {
        player.f_8906_.takeSent();
        TestServer.loader().type(player, "/rules agree");
        // The response carries the uuid read from the prompt packet, which ties the answer to that
        // prompt.
        UUID prompt = (UUID) field(awaitSent(player, ClientBoundConfirmPromptOpenPacket.class), "uuid");
        TestServer.send(player, new ServerBoundConfirmPromptResponsePacket(prompt, answer));
        return TestServer.awaitChat(player);
    }

    @Test
    @SuppressWarnings("unchecked")
    void rulesShowInOrderAndAgreementIsSavedOnlyOnYes() throws ReflectiveOperationException {
        // Griefing has display order 75101 and horses has 75102, so griefing must be listed first.
        // The third rule has ENABLED 0 and must not appear at all. Every text starts with 'Rule:
        // ', which is the pattern the cleanup deletes by.
        TestServer.sql("INSERT INTO SERVER_RULE (ID, DISPLAY_ORDER, RULE_TEXT, ENABLED) VALUES (?, 75102, 'Rule: Be kind to horses', 1), (?, 75101, 'Rule: No griefing', 1), (?, 75103, 'Rule: Retired rule', 0)",
                UUID.randomUUID().toString(), UUID.randomUUID().toString(), UUID.randomUUID().toString());
        new DataLoadSender().sendModuleLoad(List.of("SERVER_RULE"));
        // The test waits until findEnabled returns the new rule, so the menu is not requested
        // before the reloaded rules are served.
        assertNotNull(TestServer.await(() -> Services.getService(ServerRuleRepository.class).findEnabled().stream()
                .anyMatch(r -> r.getRuleText().equals("Rule: No griefing")) ? true : null));

        try {
            ServerPlayer player = TestServer.join("Lawful");
            ClientBoundServerRuleMenuPacket menu = rulesMenu(player);
            List<String> rules = (List<String>) field(menu, "rules");
            // indexOf gives -1 for a missing rule, so the first clause also proves griefing is
            // present, and horses must come after it.
            assertTrue(rules.indexOf("Rule: No griefing") >= 0 && rules.indexOf("Rule: No griefing") < rules.indexOf("Rule: Be kind to horses"), rules.toString());
            assertTrue(!rules.contains("Rule: Retired rule"));
            assertEquals(false, field(menu, "hasAgreed"));

            // Answering NO must leave AGREED_TO_RULES_TIME null, and this is checked before YES is
            // tried.
            assertTrue(agree(player, ConfirmResponse.NO).contains("Could not save your agreement."));
            assertNull(TestServer.sql("SELECT AGREED_TO_RULES_TIME FROM PLAYER WHERE IGN = ?", "Lawful"));
            assertTrue(agree(player, ConfirmResponse.YES).contains("Thank you for agreeing to the rules."));
            // The time is polled until it is non-null, so the assertion does not depend on the row
            // being written before the chat reply is seen.
            assertNotNull(TestServer.await(() -> TestServer.sql("SELECT AGREED_TO_RULES_TIME FROM PLAYER WHERE IGN = ?", "Lawful")));
            assertEquals(true, field(rulesMenu(player), "hasAgreed"));
        } finally {
            // Cleanup runs even when an assertion fails. The reload afterwards drops the deleted
            // rules from the served list.
            TestServer.sql("DELETE FROM SERVER_RULE WHERE RULE_TEXT LIKE 'Rule: %'");
            new DataLoadSender().sendModuleLoad(List.of("SERVER_RULE"));
        }
    }
}
