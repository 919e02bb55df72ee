/*
 * Starts a local licence server, joins a player it does not entitle, and checks both that the
 * player is disconnected with a refusal message and that the licence server was queried for that
 * player and the sydalix group.
 */
package com.sydalix.mod.entitlement;

import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import standin.EntitlementServer;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * With the licence server answering, a player whom it does not entitle is turned away at login.
 */
class EntitlementGateTest {

    @Test
    void unentitledPlayerIsDisconnectedWithMessage() throws Exception {
        TestServer.loader();
        EntitlementServer licenceServer = EntitlementServer.start();
        try {
            ServerPlayer player = TestServer.loader().join("t1Unlicensed");
            // The disconnect can come after join returns, so the test polls until a reason is set.
            assertNotNull(TestServer.await(() -> player.f_8906_.getDisconnectReason()));
            assertTrue(player.f_8906_.getDisconnectReason().getString().contains("not allowed to use"),
                    player.f_8906_.getDisconnectReason().getString());
            assertTrue(licenceServer.getQueries().stream().anyMatch(q -> q.contains("playerUuid=" + player.m_142081_())
                    && q.contains("groupIdentifiers=sydalix")), licenceServer.getQueries().toString());
        } finally {
            // Stopped in finally so the licence server does not outlive a failed assertion.
            licenceServer.stop();
        }
    }
}
