/*
 * Contract for running unscramble rounds: starting a round, judging a player's guess, and reading
 * the word now shown.
 */
package com.sydalix.core.unscramble;

import com.sydalix.core.player.ECPlayer;

import java.util.Optional;

public interface UnscrambleSession {
    
    void startRound();

    UnscrambleResponse processGuess(ECPlayer player, String word);

    Optional<String> getCurrentWord();

}
