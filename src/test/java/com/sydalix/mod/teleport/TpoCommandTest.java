/*
 * Walks two players through /tpo on a test server. The steps are: a request the target accepts,
 * which moves the asker; a request the target rejects; refusals when no request is pending and
 * when asking for oneself; and the bypass permission, which teleports at once.
 */
package com.sydalix.mod.teleport;

import com.sydalix.testing.TestServer;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.Node;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** /tpo: a request the target accepts or rejects, the bypass, and the refusals. */
class TpoCommandTest {

    @Test
    void acceptedRequestTeleportsTheAsker() {
        ServerPlayer asker = TestServer.join("TpoAsker");
        ServerPlayer target = TestServer.join("TpoTarget");
        // The target is moved inside executeBlocking, which runs the move on the server's thread,
        // before any request is made.
        TestServer.loader().getServer().executeBlocking(() -> target.m_6034_(120.5D, 70.0D, -40.5D));

        target.f_8906_.takeSent();
        // The target's packets were cleared just before, so the request notice it awaits is new.
        assertTrue(TestServer.type(asker, "/tpo TpoTarget").contains("Waiting for TpoTarget to accept."));
        assertTrue(TestServer.awaitChat(target).contains("TpoAsker wants to teleport to you."));

        asker.f_8906_.takeSent();
        assertTrue(TestServer.type(target, "/tpo accept").contains("You accepted the request from TpoAsker."));
        assertTrue(TestServer.awaitChat(asker).contains("TpoTarget accepted your teleport request."));
        // After acceptance, the asker's two checked values must equal the target's 120.5 and
        // -40.5, within 1e-6.
        assertEquals(120.5D, asker.m_20185_(), 1e-6);
        assertEquals(-40.5D, asker.m_20189_(), 1e-6);

        TestServer.type(asker, "/tpo TpoTarget");
        asker.f_8906_.takeSent();
        assertTrue(TestServer.type(target, "/tpo reject").contains("You denied the request from TpoAsker."));
        assertTrue(TestServer.awaitChat(asker).contains("TpoTarget denied your teleport request."));
        // The rejection leaves no request pending, so accepting again is refused.
        assertEquals(List.of("You have no teleport requests."), TestServer.type(target, "/tpo accept"));
        assertEquals(List.of("You cannot teleport to yourself."), TestServer.type(asker, "/tpo TpoAsker"));

        // With the bypass node granted, no acceptance is needed. The asker lands on the target's
        // new spot at -7.5 straight away.
        LuckPermsProvider.get().getUserManager().getUser(asker.m_142081_()).data().add(Node.builder("sydalix.tpo.bypass").build());
        TestServer.loader().getServer().executeBlocking(() -> target.m_6034_(-7.5D, 65.0D, 9.5D));
        assertTrue(TestServer.type(asker, "/tpo TpoTarget").contains("Teleported to TpoTarget."));
        assertEquals(-7.5D, asker.m_20185_(), 1e-6);
        TestServer.loader().leave(asker);
        TestServer.loader().leave(target);
    }
}
