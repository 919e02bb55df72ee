/*
 * Declares the per-player effect operations PlayerEffectAccessor forwards to: start or stop a
 * named effect, and a coloured screen fade in three timed phases.
 */
package com.sydalix.core.player.effect;

import com.sydalix.common.Argb;
import com.sydalix.core.player.ECPlayer;

import java.time.Duration;

/**
 * The contract for operations on a player's effects.
 * 
 */
public interface PlayerEffectSession {

	void playEffectToPlayer(ECPlayer player, String effectName, Duration duration, int amplifier);
	void stopEffectForPlayer(ECPlayer player, String effectName);
	
	void screenFade(ECPlayer player, Duration fadeIn, Duration stay, Duration fadeOut, Argb color);
	
}
