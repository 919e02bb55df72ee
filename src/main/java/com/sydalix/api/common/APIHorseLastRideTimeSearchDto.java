/*
 * player returns a search object, so a call can chain straight into getTime.
 */
package com.sydalix.api.common;

public interface APIHorseLastRideTimeSearchDto {

	public APIHorseLastRideTimeSearchDto player(APIPlayerDto player);
	public APIHorseLastRideTimeDto getTime();
}
