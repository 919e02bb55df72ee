/*
 * Immutable pairing of a horse id with the time a ride started.
 */
package com.sydalix.core.horse.ride;

import java.util.Date;

public record PlayerRideRecord(int horseId, Date startTime) { }
