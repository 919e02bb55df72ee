/*
 * Reads a house's integer points and gives points to it.
 */
package com.sydalix.api.common;

public interface APIUniversityHousePointsDto {
    int getValue();
    void give(int amount);
}
