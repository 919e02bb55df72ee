/*
 * Wraps a ride-time total as a duration.
 */
package com.sydalix.api.common;

public interface APIPlayerRideTimeValueDto {
    APIDurationDto getRideDuration();
}
