/*
 * Groups a horse's speed and jump stat views.
 */
package com.sydalix.api.common;

public interface APIHorseStatsDto {
    APIHorseSpeedDto getSpeed();
    APIHorseJumpDto getJump();
}
