/*
 * Supplies the weather-driven percentage applied to horse calorie burn.
 */
package com.sydalix.core.horse.weather;

public interface HorseWeatherSession {

    double getCaloriesBurnPercentageOffset();

}
