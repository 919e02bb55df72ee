/*
 * Immutable record holding a season's name, its remaining days (boxed, so possibly null) and the
 * leading house's name and points.
 */
package com.sydalix.core.university.house.season;

public record UniversityHouseSeasonInfo(
    String name,
    Integer daysLeft,
    String leadingHouseName,
    int leadingHousePoints
) {}
