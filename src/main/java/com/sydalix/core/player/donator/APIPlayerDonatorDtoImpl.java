package com.sydalix.core.player.donator;

import com.sydalix.api.common.APIPlayerDonatorDto;
import com.sydalix.common.DonatorLevel;

/**
 * The implementation for the {@link APIPlayerDonatorDto interface} for donator interactions, specific to a player. For service and persistence operations, please see the {@link DonatorService} and the {@link PlayerDonatorAccessor}.
 * 
 */
public class APIPlayerDonatorDtoImpl implements APIPlayerDonatorDto {

	private final PlayerDonatorAccessor playerDonatorAccessor;

	/**
	 * Every call delegates to the accessor, which routes writes through the donator service.
	 */
	public APIPlayerDonatorDtoImpl(PlayerDonatorAccessor playerDonatorAccessor) {
		this.playerDonatorAccessor = playerDonatorAccessor;
	}

	@Override
	public boolean isDonator() {
		return playerDonatorAccessor.isDonator();
	}

	@Override
	public void setDonator(boolean donator) {
		playerDonatorAccessor.setDonator(donator);
	}

	@Override
	public String getLevel() {
		// Returns the enum constant name, which setLevel accepts back; throws if the accessor has
		// no level set.
		return playerDonatorAccessor.getDonatorLevel().name();
	}

	@Override
	public void setLevel(String level) {
		// Enum valueOf is case sensitive and throws IllegalArgumentException for an unknown name
		// and NullPointerException for null, so nothing is saved then.
		DonatorLevel donatorLevel = DonatorLevel.valueOf(level);
		playerDonatorAccessor.setDonatorLevel(donatorLevel);
	}

	@Override
	public boolean isClubPlus() {
		return playerDonatorAccessor.isClubPlus();
	}

	@Override
	public void setClubPlus(boolean clubPlus) {
		playerDonatorAccessor.setClubPlus(clubPlus);
	}

	@Override
	public void setGlowAccess(boolean glowAccess) {
		playerDonatorAccessor.setGlowAccess(glowAccess);
	}

}
