/*
 * Contract for starting a lunge, given the player, the stored horse, the gait to lunge at and
 * which way to circle.
 */
package com.sydalix.mod.horse.lunge;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.mod.player.OnlinePlayer;

public interface HorseLungeService
{
	
	void lungeHorse( final OnlinePlayer onlinePlayer, final EQHorse horse, final HorseSubGait targetGait,
			final LungeDirection lungeDirection );

}
