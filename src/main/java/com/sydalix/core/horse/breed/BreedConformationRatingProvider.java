/*
 * Supplies conformation rating thresholds for a horse by averaging the per-breed thresholds of the
 * breeds reported valid for it. The four public methods differ only in which
 * BreedConformationRating getter they pass to the shared averaging routine.
 */
package com.sydalix.core.horse.breed;

import com.sydalix.common.ConformationCheckType;
import com.sydalix.core.breed.Breed;
import com.sydalix.core.breed.BreedConformationRating;
import com.sydalix.core.conformation.check.ConformationRatingThresholdProvider;
import com.sydalix.core.horse.EQHorse;

import java.util.List;
import java.util.function.ToDoubleFunction;

public class BreedConformationRatingProvider implements ConformationRatingThresholdProvider {

    @Override
    public double getVeryGoodThreshold(ConformationCheckType type, EQHorse horse) {
        return getAverageThreshold(type, horse, BreedConformationRating::getVeryGoodThreshold);
    }

    @Override
    public double getGoodThreshold(ConformationCheckType type, EQHorse horse) {
        return getAverageThreshold(type, horse, BreedConformationRating::getGoodThreshold);
    }

    @Override
    public double getOkThreshold(ConformationCheckType type, EQHorse horse) {
        return getAverageThreshold(type, horse, BreedConformationRating::getOkThreshold);
    }

    @Override
    public double getPoorThreshold(ConformationCheckType type, EQHorse horse) {
        return getAverageThreshold(type, horse, BreedConformationRating::getPoorThreshold);
    }

    private double getAverageThreshold(
            ConformationCheckType conformationCheckType,
            EQHorse horse,
            ToDoubleFunction<BreedConformationRating> function) {
        // Draws on getValidBreedsForHorse rather than on the breeds the horse has been classified
        // as.
        List<Breed> breeds = horse.getBreed().getValidBreedsForHorse();

        // Every matching rating counts once, so a breed with two ratings of this type weighs
        // double; valid breeds giving thresholds 6 and 8 average to 7, and no matching rating at
        // all yields 0.
        return breeds.stream()
                .flatMap(b -> b.getConformationRatings().stream())
                .filter(r -> r.getCheckType() == conformationCheckType)
                .mapToDouble(function)
                .average()
                .orElse(0);
    }
}
