/*
 * Pairs one coat marking with the policy a breed sets for it; BreedDatabase builds one per
 * BREED_MARKING row, and Breed keeps them in its markings list.
 */
package com.sydalix.core.breed;

import com.sydalix.common.BreedCoatPolicy;
import com.sydalix.common.HorseCoatMarking;

/**
 * Defines a specific marking a breed has a policy for.
 */
public class BreedMarking {

    private final HorseCoatMarking marking;
    private final BreedCoatPolicy policy;

    public BreedMarking(HorseCoatMarking marking, BreedCoatPolicy policy) {
        this.marking = marking;
        this.policy = policy;
    }

    public HorseCoatMarking getMarking() {
        return marking;
    }

    public BreedCoatPolicy getPolicy() {
        return policy;
    }
}
