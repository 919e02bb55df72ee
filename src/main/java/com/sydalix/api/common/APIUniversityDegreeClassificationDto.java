/*
 * Names a degree classification with its percentage threshold, and compares it against another
 * classification given either by name or as an object.
 */
package com.sydalix.api.common;

public interface APIUniversityDegreeClassificationDto {
    String getName();
    double getPercentageThreshold();
    boolean isAtLeast(String classificationName);
    boolean isAtLeast(APIUniversityDegreeClassificationDto other);
}
