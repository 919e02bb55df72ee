/*
 * A joined player is given the speed permission through LuckPerms. The command's chat reply, the
 * changed value and the abilities packet sent to the client are then checked twice: once for a set
 * and once for a reset.
 */
package com.sydalix.mod.speed;

import com.sydalix.testing.TestServer;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.Node;
import net.minecraft.network.protocol.game.ClientboundPlayerAbilitiesPacket;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** /speed sets the flying speed and tells the client; /speed reset restores the speed from before. */
class SpeedCommandTest {

    @Test
    void speedIsSetAndReset() {
        ServerPlayer player = TestServer.join("Speed");
        // The permission node is granted before any command so that /speed is not refused.
        LuckPermsProvider.get().getUserManager().getUser(player.m_142081_()).data().add(Node.builder("sydalix.player.speed").build());
        float before = player.m_150110_().m_35942_();

        assertTrue(TestServer.type(player, "/speed 3").contains("Speed set to 3.0"));
        // The expected 0.15 is the requested 3 times 0.05. Float values are compared with a 1e-6
        // tolerance.
        assertEquals(0.15f, player.m_150110_().m_35942_(), 1e-6);
        assertTrue(TestServer.sent(player).stream().anyMatch(ClientboundPlayerAbilitiesPacket.class::isInstance));

        assertTrue(TestServer.type(player, "/speed reset").contains("Speed reset to default 1"));
        // The reset must bring back the exact value that was read before the first command.
        assertEquals(before, player.m_150110_().m_35942_(), 1e-6);
        assertTrue(TestServer.sent(player).stream().anyMatch(ClientboundPlayerAbilitiesPacket.class::isInstance));
        TestServer.loader().leave(player);
    }
}
