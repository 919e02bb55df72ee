package com.sydalix.core.horse.create;

import com.sydalix.common.HorseCoatColor;
import com.sydalix.common.HorseCoatMarking;
import com.sydalix.common.util.ListUtils;

import java.util.List;

/**
 * Valid options for creating a horse. Returned by
 * {@link HorseCreateSession#getValidHorseCreateSelections(com.sydalix.core.breed.Breed)}
 * @param minimumHeight The minimum height of the breed in hands.
 * @param maximumHeight The maximum height of the breed in hands.
 * @param colors Colors that this breed can be, or which this breed requires horses to be.
 * @param requiredMarkings Markings that this breed requires.
 * @param optionalMarkings Markings that may be had by the breed.
 */
public record ValidHorseCreateSelections(

        double minimumHeight, double maximumHeight,
        List<HorseCoatColor> colors,
        List<HorseCoatMarking> requiredMarkings,
        List<HorseCoatMarking> optionalMarkings,
        List<HorseCoatMarking.MarkingGroup> requiredMarkingGroups,
        List<HorseCoatMarking.MarkingGroup> optionalMarkingGroups,
        double stallionMinimumWeight, double stallionMaximumWeight,
        double mareMinimumWeight, double mareMaximumWeight

) {

    /**
     * Lists the required markings first and then the optional ones, with each marking appearing
     * only once.
     */
    public List<HorseCoatMarking> allMarkings() {
        return ListUtils.concatDistinct(requiredMarkings, optionalMarkings);
    }

    /**
     * Combines the required and optional marking groups in that order, leaving out any group that
     * appears in both lists.
     */
    public List<HorseCoatMarking.MarkingGroup> allMarkingGroups() {
        return ListUtils.concatDistinct(requiredMarkingGroups, optionalMarkingGroups);
    }
}
