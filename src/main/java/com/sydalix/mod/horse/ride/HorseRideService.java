package com.sydalix.mod.horse.ride;

import com.sydalix.base.response.Response;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.client.horse.EntityHorse;

/**
 * Starts and ends rides, and settles the effects of a finished ride.
 */
public interface HorseRideService {
	/**
	 * Begin a ride
	 * @param horse The horse
	 * @param entityHorse The entity horse
	 * @param player The player
	 * @return success if ride is accepted
	 */
	Response startRide(EQHorse horse, EntityHorse entityHorse, ECPlayer player);

	/**
	 * Ride has ended
	 * @param horse  The horse
	 * @param player The player
	 * @param positiveEnd True means the ride ended normally, false if something else occurred
	 */
	void endRide(EQHorse horse, ECPlayer player, boolean positiveEnd);
}
