/*
 * Horse action for ending a ride, typed RIDE_END with identifier "dismount". It is built from the
 * horse alone, with no performing player, and its reaction wraps only the reject flag.
 */
package com.sydalix.mod.horse.ride;

import com.sydalix.common.HorseActionType;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.action.ActionReaction;
import com.sydalix.core.horse.action.HorseAction;

public class HorseDismountAction extends HorseAction<ActionReaction> {
	public HorseDismountAction(EQHorse horse) {
		super(horse);
	}

	@Override
	public HorseActionType getType() {
		return HorseActionType.RIDE_END;
	}

	@Override
	public ActionReaction buildReaction(boolean reject) {
		return new ActionReaction(reject);
	}

	@Override
	public String getIdentifier() {
		return "dismount";
	}
}
