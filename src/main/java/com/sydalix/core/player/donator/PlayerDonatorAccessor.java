/*
 * Exposes one player's donator state: reads of the donator flag, level and club plus come straight
 * from the wrapped player, while every write and the level comparison go through the shared
 * DonatorService, which does the persisting.
 */
package com.sydalix.core.player.donator;

import com.sydalix.cdi.Service;
import com.sydalix.common.DonatorLevel;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;

/**
 * The accessor for a player's donator status.
 * 
 */
public class PlayerDonatorAccessor extends AbstractPlayerAccessor{

	/**
	 * Static and injected, so one service instance is shared by every accessor and must be in
	 * place before any setter is called.
	 */
	@Service
	private static DonatorService donatorService;
	
	public PlayerDonatorAccessor(CorePlayer player) {
		super(player);
	}
	
	// Donators
	
	public boolean isDonator() {
		return player.isDonator();
	}
	
	public void setDonator(boolean donator) {
		donatorService.setDonator(player, donator);
	}
	
	public DonatorLevel getDonatorLevel() {
		return player.getDonatorLevel();
	}
	
	public void setDonatorLevel(DonatorLevel donatorLevel) {
		donatorService.setDonatorLevel(player, donatorLevel);
	}
	
	public boolean isAtLeastDonatorLevel(DonatorLevel level) {
		return donatorService.isAtLeastDonatorLevel(player, level);
	}
	
	// Club plus
	
	public boolean isClubPlus() {
		return player.isClubPlus();
	}
	
	public void setClubPlus(boolean clubPlus) {
		donatorService.setClubPlus(player, clubPlus);
	}
	
	// Glow
	
	public void setGlowAccess(boolean glowAccess) {
		donatorService.setGlowAccess(player, glowAccess);
	}
	
}
