/*
 * Checks that an admin holding sydalix.donator.admin can mark another player as a donator and set
 * a donator level. Both commands address the player by UUID, and the result is read back from the
 * PLAYER table.
 */
package com.sydalix.mod.donator;

import com.sydalix.testing.TestServer;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.Node;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** /donator set and set-level mark a player as a donator of a level. */
class DonatorCommandTest {

    @Test
    void donatorStatusAndLevelAreSaved() {
        ServerPlayer admin = TestServer.join("DonAdmin");
        LuckPermsProvider.get().getUserManager().getUser(admin.m_142081_()).data().add(Node.builder("sydalix.donator.admin").build());
        ServerPlayer player = TestServer.join("DonPlayer");

        TestServer.loader().type(admin, "/donator set " + player.m_142081_());
        // The query returns a row only once DONATOR is true, so await keeps polling until the
        // update is stored.
        assertEquals(true, TestServer.await(() -> TestServer.sql("SELECT DONATOR FROM PLAYER WHERE IGN = 'DonPlayer' AND DONATOR = TRUE")));
        TestServer.loader().type(admin, "/donator set-level " + player.m_142081_() + " EQUESTRIAN_DIAMOND");
        assertEquals("EQUESTRIAN_DIAMOND", TestServer.await(() -> TestServer.sql("SELECT DONATOR_LEVEL FROM PLAYER WHERE IGN = 'DonPlayer'")));
    }
}
