/*
 * Decides which breeds a breed entity may take by checking its coat colour, markings and marking
 * groups, its base height, and its gender-dependent base weight against each breed's rules. For
 * `EQHorse` instances it also runs the breed's Groovy condition script. `retrieveValidBreeds`
 * streams every breed from the injected repository and keeps those that `isBreedValid` accepts.
 * `isBreedValid` stops at the first failed check, so a breed's script runs only after all the coat
 * and size checks pass. A script error is logged and counts as a failed match.
 */
package com.sydalix.core.horse.breed;

import com.sydalix.cdi.Service;
import com.sydalix.common.BreedCoatPolicy;
import com.sydalix.common.Range;
import com.sydalix.core.breed.Breed;
import com.sydalix.core.breed.BreedColor;
import com.sydalix.core.breed.BreedMarking;
import com.sydalix.core.breed.BreedMarkingGroup;
import com.sydalix.core.breed.BreedRepository;
import com.sydalix.core.horse.APIHorseDtoImpl;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.coat.HorseCoatDetails;
import com.sydalix.groovy.GroovyException;
import com.sydalix.groovy.executor.GroovyRuleScriptExecutor;
import com.sydalix.groovy.executor.RuleScriptResponse;
import com.sydalix.logging.Log;

import java.util.List;

public class HorseBreedSessionImpl implements HorseBreedSession {

    @Service
    private BreedRepository breedRepository;

    @Override
    public List<Breed> retrieveValidBreeds(BreedEntity breedEntity) {
        return breedRepository.streamAll()
                .filter(b -> isBreedValid(breedEntity, b))
                .toList();
    }

    @Override
    public boolean isBreedValid(BreedEntity breedEntity, Breed breed) {
        HorseCoatDetails coat = breedEntity.getCoatDetails();
        if(!doColorsMatchBreed(breed, coat)) {
            return false;
        }
        if(!doPatternsMatchBreed(breed, coat)) {
            return false;
        }
        if(!doPatternGroupsMatchBreed(breed, coat)) {
            return false;
        }
        if(!doesBaseHeightMatch(breed, breedEntity)) {
            return false;
        }
        if(!doesBaseWeightMatch(breed, breedEntity)) {
            return false;
        }
        if(breedEntity instanceof EQHorse horse) {
            return doesConditionScriptPass(breed, horse);
        }
        return true;
    }

    /**
     * Only `REQUIRED` and `MUST_NOT_HAVE` entries have an effect: `REQUIRED` demands the coat
     * colour equals the entry's colour, and `MUST_NOT_HAVE` demands it differs. A breed with no
     * colour entries accepts every coat, while two `REQUIRED` entries with different colours
     * accept none.
     */
    private boolean doColorsMatchBreed(Breed breed, HorseCoatDetails coat) {
        for(BreedColor breedColor : breed.getColors()) {
            if(breedColor.getPolicy() == BreedCoatPolicy.REQUIRED && breedColor.getColor() != coat.getColor()) {
                return false;
            }
            if(breedColor.getPolicy() == BreedCoatPolicy.MUST_NOT_HAVE && breedColor.getColor() == coat.getColor()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same rule as the colour check, but it tests membership in the coat's marking collection
     * instead of equality with a single colour.
     */
    private boolean doPatternsMatchBreed(Breed breed, HorseCoatDetails coat) {
        for(BreedMarking breedMarking : breed.getMarkings()) {
            if(breedMarking.getPolicy() == BreedCoatPolicy.REQUIRED && !coat.getMarkings().contains(breedMarking.getMarking())) {
                return false;
            }
            if(breedMarking.getPolicy() == BreedCoatPolicy.MUST_NOT_HAVE && coat.getMarkings().contains(breedMarking.getMarking())) {
                return false;
            }
        }
        return true;
    }

    /**
     * A `REQUIRED` group passes when at least one coat marking belongs to it, and `MUST_NOT_HAVE`
     * fails when any does. A coat with no markings therefore fails every `REQUIRED` group and
     * passes every `MUST_NOT_HAVE` group.
     */
    private boolean doPatternGroupsMatchBreed(Breed breed, HorseCoatDetails coat) {
        for(BreedMarkingGroup markingGroup : breed.getMarkingGroups()) {
            if(markingGroup.getPolicy() == BreedCoatPolicy.REQUIRED && coat.getMarkings().stream().noneMatch(m -> m.getGroup().equals(markingGroup.getGroup()))) {
                return false;
            }
            if(markingGroup.getPolicy() == BreedCoatPolicy.MUST_NOT_HAVE && coat.getMarkings().stream().anyMatch(m -> m.getGroup().equals(markingGroup.getGroup()))) {
                return false;
            }
        }
        return true;
    }

    private boolean doesBaseHeightMatch(Breed breed, BreedEntity breedEntity) {
        // The base height value is widened to `double` so it can be tested against the breed's
        // height range.
        double heightBlocks = breedEntity.getBaseHeight().getValue().doubleValue();
        return Range.of(breed.getMinimumHeight(), breed.getMaximumHeight()).containsValueWithin(heightBlocks);
    }

    private boolean doesBaseWeightMatch(Breed breed, BreedEntity breedEntity) {
        // Geldings are checked against the stallion weight bounds. The switch expression has no
        // default, so adding a gender constant forces this mapping to be extended before the code
        // compiles.
        Range<Double> weightRange = switch (breedEntity.getHorseGender()) {
            case STALLION, GELDING -> Range.of(breed.getStallionMinimumWeight(), breed.getStallionMaximumWeight());
            case MARE -> Range.of(breed.getMareMinimumWeight(), breed.getMareMaximumWeight());
        };
        return weightRange.containsValueWithin(breedEntity.getBaseWeight().getValue().doubleValue());
    }

    private boolean doesConditionScriptPass(Breed breed, EQHorse horse) {
        // A blank script means the breed adds no extra condition, and the horse passes.
        if(breed.getConditionScript().isBlank()) {
            return true;
        }
        // The script sees the horse only through this DTO wrapper, not the `EQHorse` itself.
        APIHorseDtoImpl h = new APIHorseDtoImpl(horse);
        try {
            RuleScriptResponse response = GroovyRuleScriptExecutor.start(breed.getConditionScript())
                    .withHorse(h)
                    .execute()
                    .result();
            return response.success();
        } catch (GroovyException ex) {
            // Returning `false` after logging excludes just this breed. `retrieveValidBreeds` goes
            // on to evaluate the remaining breeds instead of failing.
            log.error(String.format("Error executing condition script for breed %s", breed.getName()), ex);
            return false;
        }
    }

    private static final Log log = Log.getLogger(HorseBreedSessionImpl.class.getName());
}
