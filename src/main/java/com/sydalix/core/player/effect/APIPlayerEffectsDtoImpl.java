/*
 * Adapts the scripting API for one player's effects onto PlayerEffectAccessor. Effects and screen
 * fades can be given as direct arguments or as a Groovy closure; a closure is run against a new
 * details object, and the values it fills in are passed to the direct-argument overload, so both
 * forms end in the same accessor call. Screen fade colours are converted from the API colour DTO
 * to Argb by the shared ColorTransformer first.
 */
package com.sydalix.core.player.effect;

import com.sydalix.api.common.APIColorDto;
import com.sydalix.api.common.APIPlayerEffectDetailsDto;
import com.sydalix.api.common.APIPlayerEffectsDto;
import com.sydalix.api.common.APIPlayerScreenFadeDetailsDto;
import com.sydalix.base.ColorTransformer;
import com.sydalix.cdi.Service;
import com.sydalix.common.Argb;

import groovy.lang.Closure;

import java.time.Duration;

/**
 * The api dto for player effects. This class has the methods to play an effect, stop an effect, or screen fade.
 * 
 */
public class APIPlayerEffectsDtoImpl implements APIPlayerEffectsDto {

	private final PlayerEffectAccessor playerEffectAccessor;

	@Service
	private static ColorTransformer colorTransformer;

	public APIPlayerEffectsDtoImpl(PlayerEffectAccessor playerEffectAccessor) {
		this.playerEffectAccessor = playerEffectAccessor;
	}

	@Override
	public void play(String effect, Duration duration, int amplifier) {
		playerEffectAccessor.playEffect(effect, duration, amplifier);
	}

	@Override
	public void play(Closure<?> config) {
		APIPlayerEffectDetailsDto details = buildEffectDetails(config);
		play(details.getEffect(), details.getDuration(), details.getAmplifier());
	}

	@Override
	public void stop(String effect) {
		playerEffectAccessor.stopEffect(effect);
	}

	@Override
	public void screenFade(Duration fadeIn, Duration stay, Duration fadeOut, APIColorDto color) {
		Argb argb = colorTransformer.fromDto(color);
		playerEffectAccessor.screenFade(fadeIn, stay, fadeOut, argb);
	}

	@Override
	public void screenFade(Closure<?> config) {
		APIPlayerScreenFadeDetailsDto details = buildScreenFadeDetails(config);
		screenFade(details.getFadeIn(), details.getStay(), details.getFadeOut(), details.getColor());
	}

	// Runs the closure against a fresh details object and returns the filled-in result.
	private APIPlayerEffectDetailsDto buildEffectDetails(Closure<?> closure) {
		APIPlayerEffectDetailsDto effectDetails = new APIPlayerEffectDetailsDto();
		closure.setDelegate(effectDetails);
		// DELEGATE_FIRST makes names in the closure, such as effect or duration, resolve against
		// the details object before the closure's owner, so assignments land on the DTO.
		closure.setResolveStrategy(Closure.DELEGATE_FIRST);
		closure.call();
		return effectDetails;
	}

	public APIPlayerScreenFadeDetailsDto buildScreenFadeDetails(Closure<?> closure) {
		APIPlayerScreenFadeDetailsDto screenFadeDetails = new APIPlayerScreenFadeDetailsDto();
		closure.setDelegate(screenFadeDetails);
		// Same resolution order as for effects, here filling fade-in, stay, fade-out and colour.
		closure.setResolveStrategy(Closure.DELEGATE_FIRST);
		closure.call();
		return screenFadeDetails;
	}

}
