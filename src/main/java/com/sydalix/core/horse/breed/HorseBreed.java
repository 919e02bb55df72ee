/*
 * Stores one classification row: a horse, a breed and that breed's share of the horse, with the
 * Breed object resolved lazily through HorseBreedAdapter from the breed id.
 */
package com.sydalix.core.horse.breed;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

public class HorseBreed extends HorseBreedAdapter implements RepositoryEntity<HorseBreedKey> {
    private final HorseBreedKey key;
    private final double percentage;

    public HorseBreed(int horseId, int breedId, double percentage) {
        this.key = new HorseBreedKey(horseId, breedId);
        this.percentage = percentage;
    }

    @Override
    public HorseBreedKey getKey() {
        return key;
    }

    public int getHorseId() {
        return key.horseId();
    }

    @Override
    public int getBreedId() {
        return key.breedId();
    }

    public double getPercentage() {
        return percentage;
    }

    /**
     * Equality and hash use only the horse and breed ids, so rows (1, 2, 50.0) and (1, 2, 25.0)
     * are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HorseBreed that = (HorseBreed) o;
        return key.equals(that.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key);
    }
}
