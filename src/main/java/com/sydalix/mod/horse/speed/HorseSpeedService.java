/*
 * Declares the gait operations driven by a player's horse input: stepping up or down, jumping to
 * the highest or lowest sub-gait, halting, cancelling a full gallop and checking side-stepping.
 */
package com.sydalix.mod.horse.speed;

import com.sydalix.core.horse.gait.HorseSubGait;
import com.sydalix.mod.client.horse.EntityHorse;
import com.sydalix.mod.player.OnlinePlayer;

public interface HorseSpeedService
{
	void processGaitIncreaseInput(EntityHorse horseEntity, OnlinePlayer player);

	void incrementHorseGait(EntityHorse horseEntity, OnlinePlayer player);

	void decrementHorseGait(EntityHorse horseEntity, OnlinePlayer player);

	void setHigherGaitSpeed(EntityHorse horseEntity, OnlinePlayer player);

	void setLowerGaitSpeed(EntityHorse horseEntity, OnlinePlayer player);

	/**
	 * The only method without a player; the implementation applies no limits, display update or
	 * timed reduction for it.
	 */
	void setHorseSpeed(EntityHorse horseEntity, HorseSubGait gait);

	void cancelGallop(EntityHorse horse, OnlinePlayer player);

	void haltHorse(EntityHorse horse, OnlinePlayer player);

	void checkSideStepping(EntityHorse horse, OnlinePlayer player);
}
