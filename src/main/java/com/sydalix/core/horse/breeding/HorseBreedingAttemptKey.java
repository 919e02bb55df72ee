/*
 * Ordered id pair; record equality means (1, 2) and (2, 1) are different keys.
 */
package com.sydalix.core.horse.breeding;

public record HorseBreedingAttemptKey(int horseId, int otherHorseId) {
}
