/*
 * Gives the current environment as a string with indoor and outdoor flags, and how long the horse
 * has spent indoors or outdoors, through closures typed by @DelegatesTo.
 */
package com.sydalix.api.common;

import groovy.lang.Closure;
import groovy.lang.DelegatesTo;

public interface APIHorseEnvironmentDto {
	public String getCurrent();
	
	public APIDurationDto indoorsDuration(@DelegatesTo(value = APIDurationDto.class) Closure<?> closure);
	public APIDurationDto outdoorsDuration(@DelegatesTo(value = APIDurationDto.class) Closure<?> closure);
	
	public boolean isIndoors();
	public boolean isOutdoors();
}
