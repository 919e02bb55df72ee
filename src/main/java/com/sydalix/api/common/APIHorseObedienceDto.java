/*
 * Gives a horse's obedience as a percentage relative to one given player.
 */
package com.sydalix.api.common;

public interface APIHorseObedienceDto {
    double getPercentageWithPlayer(APIPlayerDto player);
}
