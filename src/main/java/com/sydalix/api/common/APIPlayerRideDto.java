/*
 * Groups a player's ride-time totals with the details of their last ride.
 */
package com.sydalix.api.common;

public interface APIPlayerRideDto {
    APIPlayerRideTimeDto getTime();
    APIPlayerLastRideTimeDto getLast();
}
