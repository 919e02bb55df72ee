/*
 * Binds the effect operations to one player: each method forwards its arguments, together with the
 * wrapped player, to the PlayerEffectSession shared through a static injected field, without
 * checks of its own.
 */
package com.sydalix.core.player.effect;

import com.sydalix.cdi.Service;
import com.sydalix.common.Argb;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;

import java.time.Duration;

/**
 * The accessor for the player's effects.
 * 
 */
public class PlayerEffectAccessor extends AbstractPlayerAccessor {

	/**
	 * Static, so one injected session serves every accessor.
	 */
	@Service
	private static PlayerEffectSession playerEffectSession;
	
	public PlayerEffectAccessor(CorePlayer player) {
		super(player);
	}
	
	public void playEffect(String effectName, Duration duration, int amplifier) {
		playerEffectSession.playEffectToPlayer(player, effectName, duration, amplifier);
	}
	
	public void stopEffect(String effectName) {
		playerEffectSession.stopEffectForPlayer(player, effectName);
	}
	
	public void screenFade(Duration fadeIn, Duration stay, Duration fadeOut, Argb color) {
		playerEffectSession.screenFade(player, fadeIn, stay, fadeOut, color);
	}
}
