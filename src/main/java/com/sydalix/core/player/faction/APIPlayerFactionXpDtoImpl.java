package com.sydalix.core.player.faction;

import com.sydalix.api.common.APIPlayerFactionXpDto;

/**
 * API implementation of the player's faction xp getter and setter.
 * 
 */
public class APIPlayerFactionXpDtoImpl implements APIPlayerFactionXpDto {

	private final PlayerFactionAccessor playerFactionAccessor;

	public APIPlayerFactionXpDtoImpl(PlayerFactionAccessor playerFactionAccessor) {
		this.playerFactionAccessor = playerFactionAccessor;
	}

	@Override
	public Integer getValue() {
		// Throws NoSuchElementException when the player has no faction.
		return playerFactionAccessor.getXp().orElseThrow();
	}

	@Override
	public void give(Integer amount) {
		// A null amount throws when unboxed for the session.
		playerFactionAccessor.giveXp(amount);
	}

	/**
	 * Returns the xp value as a string.
	 */
	@Override
	public String toString() {
		return "" + getValue();
	}

}
