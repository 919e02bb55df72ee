/*
 * World-wide game state that exposes the current weather and the current season.
 */
package com.sydalix.api.common;

public interface APIGlobalDto {
    APIWeatherDto getWeather();
    APISeasonDto getSeason();
}
