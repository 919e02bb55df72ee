/*
 * Checks /gmc on oneself, /gmsp on another player and the notice that player gets, and that a
 * player without the permission nodes keeps the survival game mode.
 */
package com.sydalix.mod.gamemode;

import com.sydalix.testing.TestServer;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.Node;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** /gmc on oneself, /gmsp on another player, and a player without the permission refused. */
class GameModeCommandsTest {

    @Test
    void gameModeChangesForSelfAndOthers() {
        ServerPlayer staff = TestServer.join("GmStaff");
        ServerPlayer other = TestServer.join("GmOther");
        for (String node : new String[] {"sydalix.game-mode.creative", "sydalix.game-mode.change-other"}) {
            // Only the staff player gets the nodes; GmOther has none.
            LuckPermsProvider.get().getUserManager().getUser(staff.m_142081_()).data().add(Node.builder(node).build());
        }

        assertTrue(TestServer.type(staff, "/gmc").contains("Game mode set to creative."));
        assertEquals(GameType.CREATIVE, staff.f_8941_.m_9290_());

        // Without the nodes GmOther's own /gmc leaves the mode at survival.
        TestServer.type(other, "/gmc");
        assertEquals(GameType.SURVIVAL, other.f_8941_.m_9290_());
        // Clears GmOther's earlier packets before the staff command, so the notice is looked for
        // among what comes after it.
        other.f_8906_.takeSent();
        assertTrue(TestServer.type(staff, "/gmsp GmOther").contains("Game mode of GmOther set to spectator."));
        assertEquals(GameType.SPECTATOR, other.f_8941_.m_9290_());
        assertTrue(TestServer.awaitChat(other).contains("Your game mode was set to spectator."));
        TestServer.loader().leave(other);
    }
}
