/*
 * Gives one gait's duration directly or through a closure whose delegate @DelegatesTo declares as
 * APIDurationDto for Groovy's type checker.
 */
package com.sydalix.api.common;

import groovy.lang.Closure;
import groovy.lang.DelegatesTo;

public interface APIHorseGaitDurationValueDto {

	public APIDurationDto getDuration();
	public APIDurationDto getDuration(@DelegatesTo(value = APIDurationDto.class) Closure<?> closure);
	public APIDurationDto duration(@DelegatesTo(value = APIDurationDto.class) Closure<?> closure);
}
