/*
 * Exposes only getters, for a ride's start time, its duration, time per gait and the riding
 * player.
 */
package com.sydalix.api.common;

import java.util.Date;

public interface APIHorseCurrentRideDto {

	public Date getStartTime();
    public APIDurationDto getDuration();
	public APIHorseGaitDurationDto getGaits();
	public APIPlayerDto getPlayer();
}
