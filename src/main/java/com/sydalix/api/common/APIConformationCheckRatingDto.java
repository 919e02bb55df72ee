/*
 * Conformation check rating: a raw value, display text and an at-least comparison.
 */
package com.sydalix.api.common;

public interface APIConformationCheckRatingDto {

    String getValue();

    String getDisplayValue();

    boolean isAtLeast(final String value);

}
