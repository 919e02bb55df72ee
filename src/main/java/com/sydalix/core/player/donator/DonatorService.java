/*
 * Declares the donator operations that player accessors delegate to: setters that change a flag or
 * level and return a Response, plus a level comparison that returns a plain boolean.
 */
package com.sydalix.core.player.donator;

import com.sydalix.base.response.Response;
import com.sydalix.common.DonatorLevel;
import com.sydalix.core.player.ECPlayer;

/**
 * The contract to operate on a player's donator status.
 * 
 */
public interface DonatorService {

	Response setDonator(ECPlayer player);
	Response setDonator(ECPlayer player, boolean donator);

	Response setDonatorLevel(ECPlayer player, DonatorLevel donatorLevel);
	boolean isAtLeastDonatorLevel(ECPlayer player, DonatorLevel minimumLevel);

	Response setClubPlus(ECPlayer player, boolean clubPlus);

	Response setGlowAccess(ECPlayer player, boolean glowAccess);

}
