/*
 * One illness on a horse: which illness it is, its effects, how far into it the horse is, active
 * and cured state, and a note. Time advancement has an offset duration, set directly or through
 * APIDurationDto-delegated closures, and a double factor; each can be set or moved up and down.
 * makeAware and cure take no arguments.
 */
package com.sydalix.api.common;

import groovy.lang.Closure;
import groovy.lang.DelegatesTo;

import java.util.List;

public interface APIHorseIllnessDto {

	public APIIllnessDto getIllness();
	public List<APIIllnessEffectDto> getEffects();
	public APIDurationDto getEffectiveDurationIntoIllness();
	public boolean isCured();
	public boolean isActive();
	public APIDurationDto getDurationSinceCured();
	
	public String getNote();
	public void setNote(String note);

	public APIDurationDto getTimeAdvancementOffsetDuration();
	public void setTimeAdvancementOffsetDuration(APIDurationDto value);
	public void timeAdvancementOffsetDuration(@DelegatesTo(value = APIDurationDto.class) Closure<?> closure);
	
	public void incrementTimeAdvancementDuration(@DelegatesTo(value = APIDurationDto.class) Closure<?> closure);
	public void decrementTimeAdvancementDuration(@DelegatesTo(value = APIDurationDto.class) Closure<?> closure);
	
	public double getTimeAdvancementFactor();
	public void setTimeAdvancementFactor(double value);
	public void timeAdvancementFactor(double value);
	public void incrementTimeAdvancementFactor(double value);
	public void decrementTimeAdvancementFactor(double value);
	public void makeAware();
	public void cure();
}
