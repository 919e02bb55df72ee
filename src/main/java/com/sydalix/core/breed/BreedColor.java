/*
 * Pairs one coat color with the policy a breed sets for it; BreedDatabase builds one per
 * BREED_COLOR row, and Breed keeps them in its colors list.
 */
package com.sydalix.core.breed;

import com.sydalix.common.BreedCoatPolicy;
import com.sydalix.common.HorseCoatColor;

/**
 * Defines a specific color a breed has a policy for.
 */
public class BreedColor {

    private final HorseCoatColor color;
    private final BreedCoatPolicy policy;

    public BreedColor(HorseCoatColor color, BreedCoatPolicy policy) {
        this.color = color;
        this.policy = policy;
    }

    public HorseCoatColor getColor() {
        return color;
    }

    public BreedCoatPolicy getPolicy() {
        return policy;
    }
}
