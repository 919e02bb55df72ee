/*
 * Drives two joined players through /pmessage and /r, checking both the sender's echo and the
 * receiver's chat line. It then has the receiver leave and checks the answers for a /r to the gone
 * player, a message to an unknown name and a /r from a player nobody has written to.
 */
package com.sydalix.mod.privatemessage;

import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** /pmessage and /r between two players, and the answers when there is no one to reach. */
class PrivateMessageTest {

    @Test
    void messageAndReplyReachTheOtherPlayer() {
        ServerPlayer anna = TestServer.join("PmAnna");
        ServerPlayer ben = TestServer.join("PmBen");
        // Ben's earlier output is taken first, so the awaitChat below reads what Anna's message
        // produced.
        ben.f_8906_.takeSent();

        assertTrue(TestServer.type(anna, "/pmessage PmBen hi there").contains("[me -> PmBen] hi there"));
        assertTrue(TestServer.awaitChat(ben).contains("[PmAnna -> me] hi there"));

        anna.f_8906_.takeSent();
        assertTrue(TestServer.type(ben, "/r hello back").contains("[me -> PmAnna] hello back"));
        assertTrue(TestServer.awaitChat(anna).contains("[PmBen -> me] hello back"));

        TestServer.loader().leave(ben);
        // Both waits must pass before the /r: the cache no longer holds PmBen, and Anna has seen a
        // chat line naming him.
        TestServer.await(() -> OnlinePlayerCache.getInstance().getPlayer("PmBen").isEmpty() ? true : null);
        TestServer.await(() -> TestServer.chat(anna).stream().anyMatch(line -> line.contains("PmBen")) ? true : null);
        // /r still aims at PmBen, the last partner, and gets the same not-online answer as an
        // unknown name.
        assertEquals(List.of("That player is not online."), TestServer.type(anna, "/r still there?"));
        assertEquals(List.of("That player is not online."), TestServer.type(anna, "/pmessage PmNobody hi"));
        // A freshly joined player has no partner at all, which gives a different answer from a
        // partner who left.
        assertEquals(List.of("No one to reply to."), TestServer.type(TestServer.join("PmCarl"), "/r anyone"));
    }
}
