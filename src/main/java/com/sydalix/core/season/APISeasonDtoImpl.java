/*
 * Adapts a Season to APISeasonDto by reading the wrapped season on every call, so the values track
 * the season instead of a snapshot taken at construction. Equality, hashing and toString all
 * follow the wrapped season.
 */
package com.sydalix.core.season;

import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APISeasonDto;
import com.sydalix.common.season.Season;

import java.util.Objects;

public class APISeasonDtoImpl implements APISeasonDto {

    private final Season season;

    public APISeasonDtoImpl(Season season) {
        this.season = season;
    }

    @Override
    public String getName() {
        return season.getType().getTranslatedName();
    }

    @Override
    public APIDurationDto getDurationSinceStart() {
        return new APIDurationDto(season.getDurationSinceStart());
    }

    @Override
    public APIDurationDto getDurationRemaining() {
        return new APIDurationDto(season.getDurationUntilEnd());
    }

    @Override
    public double getPercentageProgress() {
        // Multiplies the season's value by 100, so 0.25 gives 25.0.
        return season.getPercentageThroughSeason() * 100;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final APISeasonDtoImpl that = (APISeasonDtoImpl) o;
        // Two wrappers are equal when their seasons are equal by Season.equals, and a null season
        // equals only another null one.
        return Objects.equals(season, that.season);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(season);
    }

    @Override
    public String toString() {
        return getName();
    }

}
