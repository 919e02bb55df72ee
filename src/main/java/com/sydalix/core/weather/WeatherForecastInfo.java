/*
 * Immutable forecast summary for display. It holds the forecast's weather types, its temperature
 * and wind ranges as numbers and formatted strings, and flags for notable conditions.
 */
package com.sydalix.core.weather;

import java.util.List;

public record WeatherForecastInfo(
        List<WeatherType> weatherTypes,
        int minimumTemperature,
        int maximumTemperature,
        String minimumTemperatureFormatted,
        String maximumTemperatureFormatted,
        int minimumWindSpeed,
        int maximumWindSpeed,
        String minimumWindSpeedFormatted,
        String maximumWindSpeedFormatted,
        boolean freezing,
        boolean snowing,
        boolean thunder,
        boolean heatwave,
        boolean highWinds,
        boolean fog
) {
}
