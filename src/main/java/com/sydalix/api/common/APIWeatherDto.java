/*
 * Read-only view of a weather state: forecast, prominent event, type, temperature and wind speed,
 * plus one boolean flag for each weather condition.
 */
package com.sydalix.api.common;

public interface APIWeatherDto {
    String getProminentWeatherEvent();

    String getForecast();

    int getTemperature();

    int getWindSpeed();

    String getType();

    boolean isClear();

    boolean isCloudy();

    boolean isRaining();

    boolean isHeatwave();

    boolean isFreezing();

    boolean isWindy();

    boolean isSnowing();

    boolean isThunder();

    boolean isFog();
}
