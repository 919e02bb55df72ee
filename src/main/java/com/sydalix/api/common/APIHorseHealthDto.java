/*
 * Exposes only the horse's health status object.
 */
package com.sydalix.api.common;

public interface APIHorseHealthDto {

	public APIHorseHealthStatusDto getStatus();
}
