/*
 * Presents one conformation check of a horse, selected by type, to the API. It holds only the type
 * and the accessor. Every call to getValue or getRating asks the accessor again, and the accessor
 * builds a new check object each time. toString shows the localised rating.
 */
package com.sydalix.core.horse.conformation;

import com.sydalix.api.common.APIConformationCheckRatingDto;
import com.sydalix.api.common.APIHorseConformationCheckDto;
import com.sydalix.common.ConformationCheckType;
import com.sydalix.core.conformation.check.ConformationCheckRating;

public class APIHorseConformationCheckDtoImpl implements APIHorseConformationCheckDto {

    private final ConformationCheckType type;

    private final HorseConformationAccessor horseConformationAccessor;

    public APIHorseConformationCheckDtoImpl(ConformationCheckType type, HorseConformationAccessor horseConformationAccessor) {
        this.type = type;
        this.horseConformationAccessor = horseConformationAccessor;
    }

    public Double getValue() {
        return horseConformationAccessor.getCheckPercentage(type);
    }

    public APIConformationCheckRatingDto getRating() {
        ConformationCheckRating rating = horseConformationAccessor.getCheckRating(type);
        return new APIConformationCheckRatingDtoImpl(rating);
    }

    public String toString() {
        return getRating().toString();
    }
}
