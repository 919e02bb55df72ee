/*
 * Reads and writes one horse's breed classification. classify checks every requested breed with
 * the session, stores the rows through the repository, then expires both caches. The count cache
 * backs isClassified, isPureBreed and isCrossBreed, and the display-string cache joins the breed
 * names.
 */
package com.sydalix.core.horse.breed;

import com.sydalix.cdi.Service;
import com.sydalix.common.CachedValue;
import com.sydalix.core.breed.Breed;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoadSubscriber;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class HorseBreedAccessor extends AbstractHorseAccessor {
    @Service
    private static HorseBreedSession horseBreedSession;

    @Service
    private static HorseBreedRepository horseBreedRepository;

    /**
     * Shared by all accessors; every constructor registers its own display-string expiry on it,
     * while the count cache is not registered.
     */
    private static final DataLoadSubscriber breedUpdateSubscriber =
            new DataLoadSubscriber(DataLoadModule.BREEDS);

    private final CachedValue<String> displayString =
            new CachedValue<>(this::getUpdatedDisplayString);

    private final CachedValue<Integer> classifiedBreedsCount =
            new CachedValue<>(this::getUpdatedClassifiedBreedsCount);

    public HorseBreedAccessor(EQHorse horse) {
        super(horse);

        breedUpdateSubscriber.subscribe(displayString::expire);
    }

    public boolean classify(List<HorseBreedInfo> breeds) {
        try {
            for(HorseBreedInfo breed : breeds) {
                // All breeds are checked before any HorseBreed is built, so one invalid breed
                // stops the whole write.
                if (!horseBreedSession.isBreedValid(horse, breed.getBreed())) {
                    throw new HorseNotValidForBreedException();
                }
            }

            List<HorseBreed> horseBreeds = breeds.stream()
                    .map(b -> new HorseBreed(horse.getId(), b.getBreed().getId(), b.getPercentage()))
                    .toList();
            horseBreedRepository.add(horseBreeds);

            // Reached only after add succeeds, so a classify that ends in the catch and returns
            // false leaves both caches untouched.
            displayString.expire();
            classifiedBreedsCount.expire();

            return true;
        } catch (HorseBreedException ex) {
            return false;
        }
    }

    /**
     * With one stored breed the horse is pure and classified; with two it is cross and classified;
     * with none all three checks are false.
     */
    public boolean isClassified() {
        return classifiedBreedsCount.get() > 0;
    }

    public boolean isPureBreed() {
        return classifiedBreedsCount.get() == 1;
    }

    public boolean isCrossBreed() {
        return classifiedBreedsCount.get() > 1;
    }

    public String getDisplayString() {
        return displayString.get();
    }

    public List<HorseBreedInfo> getBreeds() {
        List<HorseBreed> forHorse = horseBreedRepository.findBreedsByHorse(horse.getId());

        if(forHorse.isEmpty()) {
            return Collections.emptyList();
        }

        // Each entry re-reads its percentage from the repository on every getPercentage call
        // rather than holding the stored value.
        return forHorse.stream()
                .<HorseBreedInfo>map(h -> new HorseBreedInfoLookup(h.getBreed(), this))
                .toList();
    }

    public List<Breed> getValidBreedsForHorse() {
        return horseBreedSession.retrieveValidBreeds(horse);
    }

    public boolean isValidForBreed(Breed breed) {
        return horseBreedSession.isBreedValid(horse, breed);
    }

    public double getPercentageForBreed(Breed breed) {
        // With no stored row for this breed the result is 0.0.
        Optional<HorseBreed> horseBreed =
                horseBreedRepository.findByBreedAndHorse(breed.getId(), horse.getId());

        return horseBreed.map(HorseBreed::getPercentage)
                .orElse(0d);
    }

    private String getUpdatedDisplayString() {
        List<HorseBreedInfo> breeds = getBreeds();

        // Names follow repository order, so breeds named X and Y give "X, Y", and an unclassified
        // horse gives an empty string.
        return breeds.stream()
                .map(HorseBreedInfo::getBreed)
                .map(Breed::getName)
                .collect(Collectors.joining(", "));
    }

    private int getUpdatedClassifiedBreedsCount() {
        return getBreeds().size();
    }
}
