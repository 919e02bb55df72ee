package com.sydalix.mod.ban;

import com.sydalix.mod.packet.ClientBoundMessagePromptOpenPacket;
import com.sydalix.mod.packet.ServerBoundMessagePromptResponsePacket;
import com.sydalix.testing.TestServer;

import io.netty.buffer.Unpooled;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.Node;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** /ec-ban and /ec-pardon typed by a staff member: the ban row, the refused login, the lifted ban. */
class BanCommandsTest {

    /**
     * Shared by all tests and set once in setUp.
     */
    private static ServerPlayer staff;

    @BeforeAll
    static void setUp() {
        staff = TestServer.join("BanStaff");
        LuckPermsProvider.get().getUserManager().getUser(staff.m_142081_()).data().add(Node.builder("sydalix.ban").build());
    }

    @Test
    void banRefusesTheNextLoginAndPardonLetsThePlayerBackIn() {
        // Joining and leaving creates the PLAYER row that the ban needs, while leaving the target
        // offline.
        TestServer.loader().leave(TestServer.join("BanTarget"));
        Object targetId = TestServer.sql("SELECT ID FROM PLAYER WHERE IGN = ?", "BanTarget");

        assertEquals("BanTarget is now banned.", prompt("/ec-ban BanTarget 3 griefing the barn"));
        // The typed duration 3 must give an expiry later than now + 2 × 86,400,000 ms, which is
        // two days ahead, with one day of slack.
        assertEquals(1L, ((Number) TestServer.sql("SELECT COUNT(*) FROM BAN WHERE PLAYER_ID = ? AND ACTIVE = TRUE AND EXPIRY_TIME > ?",
                targetId, System.currentTimeMillis() + 2 * 86_400_000L)).longValue());
        ServerPlayer refused = TestServer.loader().join("BanTarget");
        // The await returns once the refused connection has a disconnect reason.
        Component reason = TestServer.await(() -> refused.f_8906_.getDisconnectReason());
        assertTrue(reason.getString().startsWith("You are banned") && reason.getString().contains("Reason: griefing the barn"), reason.getString());

        assertEquals("BanTarget is no longer banned.", prompt("/ec-pardon BanTarget"));
        ServerPlayer back = TestServer.join("BanTarget");
        // No disconnect reason means the login was accepted after the pardon.
        assertNull(back.f_8906_.getDisconnectReason());
        TestServer.loader().leave(back);
    }

    @Test
    void ipAddressBanIsPermanentRefusesEveryAccountFromThereAndIsPardonedByAddress() {
        try {
            assertEquals("127.0.0.1 is now IP banned.", prompt("/ec-ban 127.0.0.1 PERMANENT alt farm"));
            // A PERMANENT ban on an address is stored with no player and no expiry.
            assertEquals(1L, ((Number) TestServer.sql("SELECT COUNT(*) FROM BAN WHERE IP_ADDRESS = '127.0.0.1' AND PLAYER_ID IS NULL"
                    + " AND EXPIRY_TIME IS NULL AND ACTIVE = TRUE")).longValue());
            ServerPlayer refused = TestServer.loader().join("BanIpAlt");
            Component reason = TestServer.await(() -> refused.f_8906_.getDisconnectReason());
            assertTrue(reason.getString().contains("Reason: alt farm"), reason.getString());
            assertEquals("127.0.0.1 is no longer IP banned.", prompt("/ec-pardon 127.0.0.1"));
        } finally {
            TestServer.sql("UPDATE BAN SET ACTIVE = FALSE WHERE IP_ADDRESS = '127.0.0.1'");
        }
        assertNull(TestServer.join("BanIpAlt").f_8906_.getDisconnectReason());
    }

    @Test
    void playersWithoutThePermissionCannotBan() {
        ServerPlayer player = TestServer.join("BanNoPerm");
        // BanNoPerm has no sydalix.ban node, so no reply line may mention a ban, and no row with
        // reason nope may exist.
        List<String> answer = TestServer.type(player, "/ec-ban BanStaff 1 nope");
        assertTrue(answer.stream().noneMatch(line -> line.contains("banned")), answer.toString());
        assertEquals(0L, ((Number) TestServer.sql("SELECT COUNT(*) FROM BAN WHERE REASON = 'nope'")).longValue());
    }

    /** Types the command as the staff member, reads the message prompt the client opens and presses OK. */
    private static String prompt(String command) {
        // The buffer is cleared so the await below finds this command's prompt and not an earlier
        // one.
        staff.f_8906_.takeSent();
        // Typing on a new thread leaves this thread free to wait for the prompt packet and answer
        // it.
        new Thread(() -> TestServer.loader().type(staff, command)).start();
        ClientBoundMessagePromptOpenPacket packet = TestServer.await(() -> TestServer.sent(staff).stream()
                .filter(ClientBoundMessagePromptOpenPacket.class::isInstance).map(ClientBoundMessagePromptOpenPacket.class::cast)
                .findFirst().orElse(null));
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        // The packet is encoded into a fresh buffer and read back in field order. The first value
        // is the prompt id, the next string is discarded, and the string after it is the text
        // returned.
        packet.encode(buffer);
        java.util.UUID id = buffer.m_130259_();
        buffer.m_130277_();
        String text = buffer.m_130277_();
        // Answering true confirms the prompt by its id.
        TestServer.loader().send(staff, new ServerBoundMessagePromptResponsePacket(id, true));
        return text;
    }
}
