/*
 * Applies donator, level, club plus and glow changes to a player's core record, saving it and
 * logging the internal ID after each change; every setter returns ResponseFactory.success() and
 * has no failure path of its own. Level checks read the stored level and compare enum ordinals, so
 * the declaration order of DonatorLevel defines the ranking.
 */
package com.sydalix.core.player.donator;

import com.sydalix.base.database.TransactionManagement;
import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.common.DonatorLevel;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.logging.Log;

/**
 * Implementation of the {@link DonatorService donator service}.
 * 
 */
@TransactionManagement
public class DonatorServiceImpl implements DonatorService {

	private static final Log log = Log.getLogger(DonatorServiceImpl.class.getName());
	
	// Marks the player as a donator.
	@Override
	public Response setDonator(ECPlayer player) {
		// Delegates to the two-argument overload so the save and log happen in one place.
		return setDonator(player, true);
	}
	
	@Override
	public Response setDonator(ECPlayer player, boolean donator) {
		player.getCorePlayer().setDonator(donator);
		player.getCorePlayer().save();
		log.info("Player with internal ID {} has had donator status set to {}", player.getId(), donator);
		return ResponseFactory.success();
	}
	
	@Override
	public Response setDonatorLevel(ECPlayer player, DonatorLevel donatorLevel) {
		player.getCorePlayer().setDonatorLevel(donatorLevel);
		player.getCorePlayer().save();
		log.info("Player with internal ID {} has been set to the donator level of {}", player.getId(), donatorLevel.name());
		return ResponseFactory.success();
	}
	
	@Override
	public boolean isAtLeastDonatorLevel(ECPlayer player, DonatorLevel minimumLevel) {
		DonatorLevel playersLevel = player.getCorePlayer().getDonatorLevel();
		// A player with no stored level fails every minimum; otherwise, for example, a level
		// declared third (ordinal 2) passes a minimum declared second (ordinal 1) but fails one
		// declared fourth (ordinal 3).
		if (playersLevel == null) return false;
		
		// Return true if the player's donator level's ordinal is higher or equal to the passed minimum level.
		return playersLevel.ordinal() >= minimumLevel.ordinal();
	}
	
	@Override
	public Response setClubPlus(ECPlayer player, boolean clubPlus) {
		player.getCorePlayer().setClubPlus(clubPlus);
		player.getCorePlayer().save();
		log.info("Player with internal ID {} has had club plus status set to {}", player.getId(), clubPlus);
		return ResponseFactory.success();
	}
	
	@Override
	public Response setGlowAccess(ECPlayer player, boolean glowAccess) {
		player.getCorePlayer().setGlowAccess(glowAccess);
		player.getCorePlayer().save();
		log.info("Player with internal ID {} has had glow access status set to {}", player.getId(), glowAccess);
		return ResponseFactory.success();
	}
	
}
