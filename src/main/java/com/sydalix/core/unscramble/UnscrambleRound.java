/*
 * Holds one unscramble round: the word being guessed, the scrambled form shown to players, and the
 * timer task that ends the round. It also keeps one static slot for the round now in play.
 */
package com.sydalix.core.unscramble;

import java.util.Optional;
import java.util.TimerTask;

public class UnscrambleRound {
    
    /**
     * A single slot shared by every caller, with no locking of its own. Null means no round is
     * running, and the session checks this before it starts a new round.
     */
    private static UnscrambleRound current = null;

    public static Optional<UnscrambleRound> getCurrent() {
        return Optional.ofNullable(current);
    }

    public static boolean hasCurrent() {
        return current != null;
    }

    public static void setCurrent(UnscrambleRound unscrambleRound) {
        current = unscrambleRound;
    }

    public static void clearCurrent() {
        current = null;
    }

    private final UnscrambleWord word;
    private final String currentWordScrambled;
    private final TimerTask endTimerTask;

    public UnscrambleRound(UnscrambleWord word, String currentWordScrambled, TimerTask endTimerTask) {
        this.word = word;
        this.currentWordScrambled = currentWordScrambled;
        this.endTimerTask = endTimerTask;
    }

    public UnscrambleWord getWordInPlay() {
        return word;
    }

    public String getCurrentWordScrambled() {
        return currentWordScrambled;
    }

    /**
     * When a player guesses correctly, the session cancels this task so it cannot end a later
     * round.
     */
    public TimerTask getEndTask() {
        return endTimerTask;
    }

}
