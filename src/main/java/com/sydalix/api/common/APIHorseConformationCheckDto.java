/*
 * One conformation check, given as a numeric value together with its rating.
 */
package com.sydalix.api.common;

public interface APIHorseConformationCheckDto {
    Double getValue();
    APIConformationCheckRatingDto getRating();
}
