/*
 * Checked failure carrying a message; HorseBreedAccessor.classify catches it and returns false.
 */
package com.sydalix.core.horse.breed;

public class HorseBreedException extends Exception {
    public HorseBreedException(String message) {
        super(message);
    }
}
