/*
 * Pairs one marking group, the enum nested in HorseCoatMarking, with the policy a breed sets for
 * it. BreedDatabase builds one per BREED_MARKING_GROUP row for Breed's markingGroups list.
 */
package com.sydalix.core.breed;

import com.sydalix.common.BreedCoatPolicy;
import com.sydalix.common.HorseCoatMarking;

/**
 * Defines a specific marking group a breed has a policy for.
 */
public class BreedMarkingGroup {

    private final HorseCoatMarking.MarkingGroup group;
    private final BreedCoatPolicy policy;

    public BreedMarkingGroup(HorseCoatMarking.MarkingGroup group, BreedCoatPolicy policy) {
        this.group = group;
        this.policy = policy;
    }

    public HorseCoatMarking.MarkingGroup getGroup() {
        return group;
    }

    public BreedCoatPolicy getPolicy() {
        return policy;
    }
}
