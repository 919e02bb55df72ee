/*
 * Fluent ride-time search; player, startTime and endTime return the search for chaining before
 * getDuration.
 */
package com.sydalix.api.common;

import java.util.Date;

public interface APIHorseRideTimeSearchDto {
    APIHorseRideTimeSearchDto player(APIPlayerDto player);
    APIHorseRideTimeSearchDto startTime(Date startTime);
    APIHorseRideTimeSearchDto endTime(Date endTime);

    APIDurationDto getDuration();
}
