/*
 * Drives /xp-admin give and take as a player holding both nodes, then reads the target's XP column
 * after each command. Every check is relative to a baseline read first, so XP left over from
 * earlier runs does not matter.
 */
package com.sydalix.mod.xp;

import com.sydalix.testing.TestServer;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.Node;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** /xp-admin give and take change a player's XP; taking more than they have is refused. */
class XPAdminCommandTest {

    @Test
    void xpIsGivenAndTaken() {
        ServerPlayer admin = TestServer.join("XpAdmin");
        for (String node : new String[] {"sydalix.xp.give", "sydalix.xp.take"}) {
            LuckPermsProvider.get().getUserManager().getUser(admin.m_142081_()).data().add(Node.builder(node).build());
        }
        TestServer.join("XpPlayer");
        int before = ((Number) TestServer.sql("SELECT XP FROM PLAYER WHERE IGN = 'XpPlayer'")).intValue();

        assertTrue(TestServer.type(admin, "/xp-admin give XpPlayer 50").contains("Gave 50 XP to XpPlayer."));
        // The give adds exactly the typed amount: baseline plus 50.
        assertEquals(before + 50, ((Number) TestServer.sql("SELECT XP FROM PLAYER WHERE IGN = 'XpPlayer'")).intValue());
        assertTrue(TestServer.type(admin, "/xp-admin take XpPlayer 20").contains("Took 20 XP from XpPlayer."));
        // 50 given, then 20 taken, leaves the baseline plus 30.
        assertEquals(before + 30, ((Number) TestServer.sql("SELECT XP FROM PLAYER WHERE IGN = 'XpPlayer'")).intValue());
        // 100000 is more than the player holds, so the take is refused and XP stays at the
        // baseline plus 30.
        assertTrue(TestServer.type(admin, "/xp-admin take XpPlayer 100000").contains("XpPlayer does not have enough XP."));
        assertEquals(before + 30, ((Number) TestServer.sql("SELECT XP FROM PLAYER WHERE IGN = 'XpPlayer'")).intValue());
    }
}
