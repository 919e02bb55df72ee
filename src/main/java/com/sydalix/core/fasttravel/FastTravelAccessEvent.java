/*
 * Event carrying a player, a fast-travel point and a restricted-access flag; the flag is the only
 * mutable field, so listeners can change it after the event is created.
 */
package com.sydalix.core.fasttravel;

import com.sydalix.base.eventbus.ECEvent;
import com.sydalix.core.fasttravel.point.FastTravelPoint;
import com.sydalix.core.player.ECPlayer;

public class FastTravelAccessEvent extends ECEvent {

	private final ECPlayer player;
	private final FastTravelPoint point;
	private boolean restrictedAccess;

	public FastTravelAccessEvent(ECPlayer player, FastTravelPoint point, boolean restrictedAccess) {
		this.player = player;
		this.point = point;
		this.restrictedAccess = restrictedAccess;
	}

	public ECPlayer getPlayer() {
		return player;
	}

	public FastTravelPoint getPoint() {
		return point;
	}

	public boolean isRestrictedAccess() {
		return restrictedAccess;
	}

	public void setRestrictedAccess(boolean restrictedAccess) {
		this.restrictedAccess = restrictedAccess;
	}
}
