/*
 * Checks the horse token command end to end: an admin holding the give and take nodes grants three
 * tokens by uuid, takes two by name, then asks to take more than remain. Each step is checked
 * against the chat reply and the HORSE_CREATE_TOKENS column. The expected counts are relative to
 * the starting count, so tokens left by earlier runs do not matter.
 */
package com.sydalix.mod.horse.token;

import com.sydalix.testing.TestServer;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.Node;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** /horse-token gives and takes horse create tokens by uuid or ign; taking more than held is refused. */
class HorseTokenCommandTest {

    @Test
    void horseTokensAreGivenAndTaken() {
        ServerPlayer admin = TestServer.join("HtAdmin");
        // Both nodes are added because the give and the take subcommands are each run below.
        for (String node : new String[] {"sydalix.horse.token.give", "sydalix.horse.token.take"}) {
            LuckPermsProvider.get().getUserManager().getUser(admin.m_142081_()).data().add(Node.builder(node).build());
        }
        ServerPlayer player = TestServer.join("HtPlayer");
        int before = ((Number) TestServer.sql("SELECT HORSE_CREATE_TOKENS FROM PLAYER WHERE IGN = 'HtPlayer'")).intValue();

        assertTrue(TestServer.type(admin, "/horse-token give " + player.m_142081_() + " 3")
                .contains("Gave 3 horse tokens to HtPlayer. They now have " + (before + 3) + "."));
        assertTrue(TestServer.type(admin, "/horse-token take-ign HtPlayer 2")
                .contains("Took 2 horse tokens from HtPlayer. They now have " + (before + 1) + "."));
        assertEquals(before + 1, ((Number) TestServer.sql("SELECT HORSE_CREATE_TOKENS FROM PLAYER WHERE IGN = 'HtPlayer'")).intValue());
        // With before + 1 held, a take of 1000 must be refused, and the query after it must show
        // the count unchanged.
        assertTrue(TestServer.type(admin, "/horse-token take-ign HtPlayer 1000").contains("Not enough horse tokens."));
        assertEquals(before + 1, ((Number) TestServer.sql("SELECT HORSE_CREATE_TOKENS FROM PLAYER WHERE IGN = 'HtPlayer'")).intValue());
    }
}
