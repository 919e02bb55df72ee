/*
 * Drives /warning give: the staff player types the command, then answers three option prompts in
 * turn by sending a response packet carrying each prompt's id. Class setup inserts reason 9201 and
 * grants the staff player the give node once. The tests check the stored WARNING row, the chat
 * sent to both players, an active BAN row, a disconnect, the event published on the event_bus
 * channel, and the refusal to warn oneself.
 */
package com.sydalix.mod.warning;

import com.sydalix.mod.packet.ClientBoundSingleSelectOptionPromptOpenPacket;
import com.sydalix.mod.packet.ServerBoundSingleSelectOptionPromptResponsePacket;
import com.sydalix.redis.RedisChannelSubscription;
import com.sydalix.testing.TestServer;

import io.netty.buffer.Unpooled;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.Node;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** /warning give: reason, severity and action chosen in three prompts, then the warning stored and told. */
class WarningCommandTest {

    /**
     * Joined once in setUp and shared by every test, so each test drains what it has been sent
     * before typing.
     */
    private static ServerPlayer staff;

    @BeforeAll
    static void setUp() {
        // INSERT IGNORE keeps the fixed row across reruns; 9201 is also the answer given to the
        // first prompt.
        TestServer.sql("INSERT IGNORE INTO WARNING_REASON (ID, ENABLED, NAME, SUGGESTED_ACTION, DESCRIPTION)"
                + " VALUES (9201, TRUE, 'spamming', 'TEMP_BAN', 'Spam in chat')");
        staff = TestServer.join("WarnStaff");
        LuckPermsProvider.get().getUserManager().getUser(staff.m_142081_()).data().add(Node.builder("sydalix.warning.give").build());
    }

    @Test
    void warningWithTempBanIsStoredToldAndPosted() {
        // Copy-on-write because the subscription callback may add from another thread while the
        // test reads the list.
        List<String> events = new CopyOnWriteArrayList<>();
        new RedisChannelSubscription<String>("event_bus").subscribe(events::add);
        ServerPlayer target = TestServer.join("WarnTarget");
        // Read after the join so the player row exists; it locates the warning and ban rows below.
        Object targetId = TestServer.sql("SELECT ID FROM PLAYER WHERE IGN = ?", "WarnTarget");

        staff.f_8906_.takeSent();
        target.f_8906_.takeSent();
        // The words after the target name become the warning message, which is asserted verbatim
        // in the WARNING and BAN rows.
        TestServer.loader().type(staff, "/warning give WarnTarget stop spamming please");
        // Answers go in prompt order: reason ID, then severity (4 here, matching SEVERITY_LEVEL =
        // 4), then action (3 here, expected to give ACTION_TAKEN 'TEMP_BAN').
        answer(9201);
        answer(4);
        answer(3);

        List<String> told = TestServer.awaitChat(staff);
        Object warningId = TestServer.sql("SELECT ID FROM WARNING WHERE PLAYER_WARNED_ID = ? AND SEVERITY_LEVEL = 4 AND REASON_ID = 9201"
                + " AND ACTION_TAKEN = 'TEMP_BAN' AND MESSAGE = 'stop spamming please'", targetId);
        assertNotNull(warningId);
        assertTrue(told.contains("WarnTarget was warned (warning #" + warningId + ")."), told.toString());
        assertTrue(TestServer.awaitChat(target).contains("stop spamming please"));
        // The ban stores the typed message as its reason, not the reason name.
        assertEquals("stop spamming please", TestServer.sql("SELECT REASON FROM BAN WHERE PLAYER_ID = ? AND ACTIVE = TRUE", targetId));
        assertNotNull(TestServer.await(() -> events.contains("warning_given") ? true : null));
        // Deactivates the ban so the target is not left banned for later runs.
        TestServer.sql("UPDATE BAN SET ACTIVE = FALSE WHERE PLAYER_ID = ?", targetId);
    }

    @Test
    void warningWithKickDisconnectsTheTarget() {
        ServerPlayer target = TestServer.join("WarnKicked");
        staff.f_8906_.takeSent();
        TestServer.loader().type(staff, "/warning give WarnKicked calm down");
        answer(9201);
        // Severity 2, and action option 2 is the one expected to disconnect the target with the
        // message as the reason.
        answer(2);
        answer(2);
        // Polled because the disconnect may land after the command returns.
        assertNotNull(TestServer.await(() -> target.f_8906_.getDisconnectReason()));
        assertEquals("calm down", target.f_8906_.getDisconnectReason().getString());
    }

    @Test
    void staffCannotWarnThemselves() {
        staff.f_8906_.takeSent();
        // Targets the staff player's own name; the refusal is expected only after all three
        // prompts are answered.
        TestServer.loader().type(staff, "/warning give WarnStaff self");
        answer(9201);
        answer(1);
        answer(1);
        assertTrue(TestServer.awaitChat(staff).contains("You cannot warn yourself."));
        // No WARNING row with message 'self' may exist, showing the refusal stored nothing.
        assertEquals(0L, ((Number) TestServer.sql("SELECT COUNT(*) FROM WARNING WHERE MESSAGE = 'self'")).longValue());
    }

    /** Waits for the next option prompt the staff member's client opens and picks the option. */
    private static void answer(int option) {
        // Picks the first prompt-open packet in what staff was sent; this relies on the previous
        // call having drained older packets, or an earlier prompt would be answered again.
        ClientBoundSingleSelectOptionPromptOpenPacket packet = TestServer.await(() -> TestServer.sent(staff).stream()
                .filter(ClientBoundSingleSelectOptionPromptOpenPacket.class::isInstance)
                .map(ClientBoundSingleSelectOptionPromptOpenPacket.class::cast).findFirst().orElse(null));
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        // The prompt id is recovered by encoding the packet and reading the first value back with
        // m_130259_ as a UUID.
        packet.encode(buffer);
        UUID id = buffer.m_130259_();
        // Drained before replying so the next answer call waits for the following prompt, not this
        // one.
        staff.f_8906_.takeSent();
        TestServer.loader().send(staff, new ServerBoundSingleSelectOptionPromptResponsePacket(id, option));
    }
}
