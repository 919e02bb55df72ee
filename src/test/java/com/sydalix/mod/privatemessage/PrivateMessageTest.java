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
        ServerPlayer anna = TestServer.join("t2PmAnna");
        ServerPlayer ben = TestServer.join("t2PmBen");
        ben.f_8906_.takeSent();

        assertTrue(TestServer.type(anna, "/pmessage t2PmBen hi there").contains("[me -> t2PmBen] hi there"));
        assertTrue(TestServer.awaitChat(ben).contains("[t2PmAnna -> me] hi there"));

        anna.f_8906_.takeSent();
        assertTrue(TestServer.type(ben, "/r hello back").contains("[me -> t2PmAnna] hello back"));
        assertTrue(TestServer.awaitChat(anna).contains("[t2PmBen -> me] hello back"));

        TestServer.loader().leave(ben);
        TestServer.await(() -> OnlinePlayerCache.getInstance().getPlayer("t2PmBen").isEmpty() ? true : null);
        TestServer.await(() -> TestServer.chat(anna).stream().anyMatch(line -> line.contains("t2PmBen")) ? true : null);
        assertEquals(List.of("That player is not online."), TestServer.type(anna, "/r still there?"));
        assertEquals(List.of("That player is not online."), TestServer.type(anna, "/pmessage t2PmNobody hi"));
        assertEquals(List.of("No one to reply to."), TestServer.type(TestServer.join("t2PmCarl"), "/r anyone"));
    }
}
