/*
 * Carries one day's forecast page to the client, including its date, offset, forecast, description
 * and paging flags.
 */
package com.sydalix.mod.weather;

import com.sydalix.core.weather.WeatherForecastInfo;

import java.util.Date;

public record WeatherForecastMenuPage(Date date, int currentOffset, WeatherForecastInfo forecast, String description, boolean hasPrevious, boolean hasNext) {

}
