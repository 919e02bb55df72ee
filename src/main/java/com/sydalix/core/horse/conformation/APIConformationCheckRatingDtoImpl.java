/*
 * Wraps a conformation check rating for the API. The enum constant name is the machine value, and
 * the localised label of the rating's key serves as both the display value and the string form.
 */
package com.sydalix.core.horse.conformation;

import com.sydalix.api.common.APIConformationCheckRatingDto;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.conformation.check.ConformationCheckRating;

public class APIConformationCheckRatingDtoImpl implements APIConformationCheckRatingDto {

    private final ConformationCheckRating rating;

    public APIConformationCheckRatingDtoImpl(ConformationCheckRating rating) {
        this.rating = rating;
    }

    public String getValue() {
        return rating.name();
    }

    public String getDisplayValue() {
        return I18n.getLabel(rating.getKey());
    }

    public boolean isAtLeast(String minimum) {
        // valueOf throws IllegalArgumentException for a name that matches no constant. A rating
        // passes when its ordinal is less than or equal to the minimum's ordinal, so constants
        // declared earlier in the enum count as higher.
        ConformationCheckRating minimumRating = ConformationCheckRating.valueOf(minimum);
        return rating.ordinal() <= minimumRating.ordinal();
    }

    public String toString() {
        return getDisplayValue();
    }
}
