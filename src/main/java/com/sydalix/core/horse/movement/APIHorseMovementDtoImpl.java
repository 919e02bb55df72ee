/*
 * Exposes a horse's movement index and travelled distance to the API, either over all stored
 * samples or over a recent window. A window length arrives either as an APIDurationDto or as a
 * Groovy closure that fills in a fresh one.
 */
package com.sydalix.core.horse.movement;

import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APIHorseMovementDto;
import com.sydalix.common.util.StringUtils;

import groovy.lang.Closure;

public class APIHorseMovementDtoImpl implements APIHorseMovementDto {

	private final HorseMovementAccessor horseMovementAccessor;

	public APIHorseMovementDtoImpl(HorseMovementAccessor horseMovementAccessor) {
		this.horseMovementAccessor = horseMovementAccessor;
	}

	@Override
	public Double getIndex() {
		// Null when the accessor has too few samples to give an index.
		return horseMovementAccessor.getMovementIndex().orElse(null);
	}

	@Override
	public Double index(APIDurationDto duration) {
		return horseMovementAccessor.getMovementIndexFromPastDuration(duration.getDuration()).orElse(null);
	}

	/**
	 * The closure runs with a new APIDurationDto as its delegate under DELEGATE_FIRST, so bare
	 * names inside it resolve against the duration before the caller's scope. The filled duration
	 * then goes to index(APIDurationDto).
	 */
	@Override
	public Double index(Closure<?> config) {
		APIDurationDto duration = new APIDurationDto();
		config.setDelegate(duration);
		config.setResolveStrategy(Closure.DELEGATE_FIRST);
		config.call();
		return index(duration);
	}

	@Override
	public double getDistance() {
		return horseMovementAccessor.getDistance();
	}

	@Override
	public double distance(APIDurationDto duration) {
		return horseMovementAccessor.getDistanceFromPastDuration(duration.getDuration());
	}

	/**
	 * Uses the same closure handling as index(Closure), then measures distance over the filled
	 * duration.
	 */
	@Override
	public double distance(Closure<?> config) {
		APIDurationDto duration = new APIDurationDto();
		config.setDelegate(duration);
		config.setResolveStrategy(Closure.DELEGATE_FIRST);
		config.call();
		return distance(duration);
	}

	@Override
	public String toString() {
		// With no index this returns an empty string instead of the text "null".
		Double value = getIndex();
		if (value == null) {
			return StringUtils.emptyString();
		}
		return value.toString();
	}

}
