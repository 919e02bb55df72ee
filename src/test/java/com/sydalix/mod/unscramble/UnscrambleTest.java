/*
 * Plays one round of the unscramble game against the running server. A word row is inserted, the
 * UNSCRAMBLE module is reloaded, and the test waits until the word repository reports enabled
 * words before starting a round. The player reads the scrambled word through /chat-unscramble,
 * guesses it, and the bank balance is compared before and after the win. The finally block
 * disables the word and reloads the module again, so later rounds cannot draw it.
 */
package com.sydalix.mod.unscramble;

import com.sydalix.cdi.Services;
import com.sydalix.core.unscramble.UnscrambleSession;
import com.sydalix.core.unscramble.UnscrambleWordRepository;
import com.sydalix.dataload.DataLoadSender;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A round of the unscramble game: the scrambled word shown, the right guess announced and paid. */
class UnscrambleTest {

    @Test
    void rightGuessWinsTheRoundAndTheReward() {
        ServerPlayer player = TestServer.join("Unscrambler");
        // INSERT IGNORE with the fixed ID 9501 lets reruns skip a duplicate key; the row is never
        // deleted, only disabled afterwards.
        TestServer.sql("INSERT IGNORE INTO UNSCRAMBLE_WORD (ID, WORD, ENABLED) VALUES (9501, 'saddle', TRUE)");
        try {
            new DataLoadSender().sendModuleLoad(List.of("UNSCRAMBLE"));
            // The reload may finish later, so the round waits until findEnabledWords is non-empty;
            // await gives null while it stays empty and gives up after ten seconds.
            TestServer.await(() -> Services.getService(UnscrambleWordRepository.class).findEnabledWords().isEmpty() ? null : true);
            Services.getService(UnscrambleSession.class).startRound();

            String current = TestServer.type(player, "/chat-unscramble").get(0);
            assertTrue(current.startsWith("Unscramble: "), current);
            // Sorted letters accept any scramble: 'saddle' sorts to 'addels' whatever order the
            // round shows.
            assertEquals(sorted("saddle"), sorted(current.substring("Unscramble: ".length())));

            double before = ((Number) TestServer.sql("SELECT BALANCE FROM BANK_ACCOUNT WHERE PLAYER_ID = (SELECT ID FROM PLAYER WHERE IGN = 'Unscrambler')")).doubleValue();
            // The guess differs from the stored word only in its capital S, and the test still
            // expects it to win.
            assertTrue(TestServer.type(player, "Saddle").contains("Unscrambler guessed the word saddle!"));
            // The reward line may arrive after the announcement, so chat is polled for a "You won
            // " line before the balance is read again.
            assertNotNull(TestServer.await(() -> TestServer.chat(player).stream().filter(line -> line.startsWith("You won ")).findAny().orElse(null)));
            // The win is expected to add exactly 200 to the balance; the 1e-6 delta absorbs
            // rounding in the doubles.
            assertEquals(before + 200.0D, ((Number) TestServer.sql("SELECT BALANCE FROM BANK_ACCOUNT WHERE PLAYER_ID = (SELECT ID FROM PLAYER WHERE IGN = 'Unscrambler')")).doubleValue(), 1e-6);
        } finally {
            TestServer.sql("UPDATE UNSCRAMBLE_WORD SET ENABLED = FALSE WHERE ID = 9501");
            new DataLoadSender().sendModuleLoad(List.of("UNSCRAMBLE"));
            TestServer.loader().leave(player);
        }
    }

    /**
     * Returns the characters in ascending char order, so two words compare equal exactly when they
     * are case-sensitive anagrams.
     */
    private static String sorted(String word) {
        char[] letters = word.toCharArray();
        Arrays.sort(letters);
        return new String(letters);
    }
}
