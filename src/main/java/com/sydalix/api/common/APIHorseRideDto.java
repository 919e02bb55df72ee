package com.sydalix.api.common;

/**
 * Represents a subset of horse functions relating to its recorded rides.
 */
public interface APIHorseRideDto {
    /**
     * Entry points for ride time searches, the last ride and the current ride.
     */
    APIHorseRideTimeSearchDto getTime();
    APIHorseLastRideTimeSearchDto getLast();
    APIHorseCurrentRideDto getCurrent();
}
