/*
 * Composite key of horse id and breed id; record equality makes it the sole identity of a
 * HorseBreed.
 */
package com.sydalix.core.horse.breed;

public record HorseBreedKey(int horseId, int breedId) {}
