/*
 * Result of a guess: a correct result carries the matched word, and an incorrect one leaves
 * correctWord null.
 */
package com.sydalix.core.unscramble;

public record UnscrambleResponse(boolean correct, String correctWord) {

    public static UnscrambleResponse correct(String correctWord) {
        return new UnscrambleResponse(true, correctWord);
    }

    public static UnscrambleResponse incorrect() {
        return new UnscrambleResponse(false, null);
    }

}
