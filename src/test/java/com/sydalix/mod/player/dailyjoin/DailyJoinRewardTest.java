/*
 * Checks the daily join reward for a returning player. A reward row is inserted and the
 * DAILY_JOIN_REWARDS module is reloaded. The player then rejoins twice, and only the first rejoin
 * may pay. The rejoin helper waits for the online cache to drop the player before joining again,
 * so each rejoin is handled as a fresh join.
 */
package com.sydalix.mod.player.dailyjoin;

import com.sydalix.cdi.Services;
import com.sydalix.core.dailyjoin.DailyJoinRewardRepository;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.dataload.DataLoadSender;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DailyJoinRewardTest {

    /**
     * Looks up the balance through the player's name, so it needs no stored id.
     */
    private static final String BALANCE = "SELECT BALANCE FROM BANK_ACCOUNT WHERE PLAYER_ID = (SELECT ID FROM PLAYER WHERE IGN = ?)";

    private static ServerPlayer rejoin(ServerPlayer player) {
        TestServer.loader().leave(player);
        TestServer.await(() -> OnlinePlayerCache.getInstance().getPlayer(player.m_142081_()).isEmpty() ? true : null);
        return TestServer.join("Returner");
    }

    @Test
    void returningPlayerGetsTheDailyRewardOncePerDay() {
        // The reward pays 250 and 15 XP for a one-day streak. Its script asserts that dayStreak is
        // 1 when it runs.
        TestServer.sql("INSERT INTO DAILY_JOIN_REWARD (ID, ENABLED, NAME, DAY_STREAK, XP_REWARD, MONEY_REWARD, SCRIPT, MESSAGE) VALUES (75101, 1, 'Welcome back', 1, 15, 250, 'assert dayStreak == 1', 'Day one of your streak')");
        try {
            new DataLoadSender().sendModuleLoad(List.of("DAILY_JOIN_REWARDS"));
            // The reload arrives asynchronously, so the test waits until the repository can find
            // id 75101.
            assertNotNull(TestServer.await(() -> Services.getService(DailyJoinRewardRepository.class).findByKeyIfExists(75101).isPresent() ? true : null));
            ServerPlayer player = TestServer.join("Returner");
            double before = (Double) TestServer.sql(BALANCE, "Returner");
            // The first join starts the streak at 0 and pays nothing. The balance read just before
            // is the baseline.
            assertEquals(0, TestServer.sql("SELECT DAILY_JOIN_DAY_STREAK FROM PLAYER WHERE IGN = ?", "Returner"));

            player = rejoin(player);
            assertNotNull(TestServer.await(() -> Integer.valueOf(1).equals(TestServer.sql("SELECT DAILY_JOIN_DAY_STREAK FROM PLAYER WHERE IGN = ?", "Returner")) ? true : null));
            // Trace: with the baseline balance b, the first rejoin moves the streak from 0 to 1
            // and leaves the balance at b + 250.
            assertEquals(before + 250, (Double) TestServer.sql(BALANCE, "Returner"));
            // The player is copied into an effectively final local, which the lambdas below need.
            ServerPlayer returned = player;
            assertNotNull(TestServer.await(() -> TestServer.chat(returned).stream().anyMatch(l -> l.contains("$250.00")) ? true : null), TestServer.chat(returned).toString());
            assertTrue(TestServer.chat(returned).stream().anyMatch(l -> l.contains("Day one of your streak")), TestServer.chat(returned).toString());

            player = rejoin(player);
            // The second rejoin on the same day must leave the balance at b + 250 and send no
            // $250.00 line.
            assertEquals(before + 250, (Double) TestServer.sql(BALANCE, "Returner"));
            assertFalse(TestServer.chat(player).stream().anyMatch(l -> l.contains("$250.00")));
            assertTrue(TestServer.sql("SELECT LAST_DAILY_JOIN_REWARD_TIME FROM PLAYER WHERE IGN = ?", "Returner") != null);
        } finally {
            // The row is removed and the module reloaded even on failure, so the reward does not
            // pay in other tests.
            TestServer.sql("DELETE FROM DAILY_JOIN_REWARD WHERE ID = 75101");
            new DataLoadSender().sendModuleLoad(List.of("DAILY_JOIN_REWARDS"));
        }
    }
}
