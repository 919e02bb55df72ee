/*
 * A staff player given the sydalix.broadcast node sends a plain and an important broadcast. Each
 * must appear in the staff's own reply and in a second player's chat. The second player, who lacks
 * the node, then tries the command, and no reply line may equal the typed text.
 */
package com.sydalix.mod.broadcast;

import com.sydalix.testing.TestServer;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.Node;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** /broadcast and /broadcast important reach every online player. */
class BroadcastCommandTest {

    @Test
    void broadcastsReachEveryPlayer() {
        ServerPlayer staff = TestServer.join("BcStaff");
        LuckPermsProvider.get().getUserManager().getUser(staff.m_142081_()).data().add(Node.builder("sydalix.broadcast").build());
        ServerPlayer listener = TestServer.join("BcListener");

        // The listener's buffer is cleared before each broadcast, so awaitChat sees that
        // broadcast's line.
        listener.f_8906_.takeSent();
        assertTrue(TestServer.type(staff, "/broadcast server restarts soon").contains("server restarts soon"));
        assertTrue(TestServer.awaitChat(listener).contains("server restarts soon"));

        listener.f_8906_.takeSent();
        assertTrue(TestServer.type(staff, "/broadcast important vote now").contains("[IMPORTANT] vote now"));
        assertTrue(TestServer.awaitChat(listener).contains("[IMPORTANT] vote now"));

        // The listener never got the node, so its attempt must not echo the text as a broadcast.
        assertTrue(TestServer.type(listener, "/broadcast hijack").stream().noneMatch(line -> line.equals("hijack")));
        TestServer.loader().leave(listener);
    }
}
