/*
 * Wraps a DegreeClassification constant for the API, exposing its name and threshold and comparing
 * classifications by enum declaration order.
 */
package com.sydalix.core.player.university.degree;

import com.sydalix.api.common.APIUniversityDegreeClassificationDto;
import com.sydalix.common.DegreeClassification;

public class APIUniversityDegreeClassificationDtoImpl implements APIUniversityDegreeClassificationDto {

    private final DegreeClassification classification;

    public APIUniversityDegreeClassificationDtoImpl(DegreeClassification classification) {
        this.classification = classification;
    }

    @Override
    public String getName() {
        return classification.name();
    }

    @Override
    public double getPercentageThreshold() {
        return classification.getPercentageThreshold();
    }

    @Override
    public boolean isAtLeast(String minimumClassification) {
        DegreeClassification minimum = DegreeClassification.valueOf(minimumClassification);
        // Rank is the constant's declaration position, so a constant declared later counts as at
        // least any earlier one. valueOf throws IllegalArgumentException for a name that matches
        // no constant.
        return classification.ordinal() >= minimum.ordinal();
    }

    @Override
    public boolean isAtLeast(APIUniversityDegreeClassificationDto minimumClassification) {
        return isAtLeast(minimumClassification.getName());
    }
}
