/*
 * Describes a university degree by its id, name, description and award fee.
 */
package com.sydalix.api.common;

public interface APIUniversityDegreeDto {
    int getId();
    String getName();
    String getDescription();
    double getAwardFee();
}
