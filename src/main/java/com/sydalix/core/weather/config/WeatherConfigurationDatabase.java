/*
 * Reads the WEATHER_CONFIGURATION row and maps its integer columns into a WeatherConfiguration.
 * getWeatherConfig runs the query and hands the row to getFromResultRow, which calls one private
 * mapper per group. Each mapper reads its own fixed column names from that same row and wraps them
 * in the matching value object. Values pass through unchanged, so any range or ordering that later
 * code relies on has to hold in the table itself.
 */
package com.sydalix.core.weather.config;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;

public final class WeatherConfigurationDatabase {

    /**
     * When getSingle yields nothing, orElseThrow throws. A missing row therefore fails at load
     * time instead of leaving a null configuration.
     */
    public WeatherConfiguration getWeatherConfig() {
        return Query.selectAllFrom("WEATHER_CONFIGURATION")
                .getSingle(this::getFromResultRow)
                .orElseThrow();
    }

    /**
     * The five mappers read disjoint columns, so their call order does not change the result. The
     * locals are passed by position and must stay in the WeatherConfiguration constructor's
     * parameter order.
     */
    private WeatherConfiguration getFromResultRow(ResultRow row) {
        WeatherEventThresholds weatherEventsThresholds = getEventThresholds(row);
        WeatherTypeProbabilities weatherProbabilities = getProbabilities(row);
        WeatherTemperatureRanges weatherTemperatureRanges = getTemperatureRanges(row);
        WeatherTemperatureExtremes weatherTemperatureExtremeProbabilities = getExtremeProbabilities(row);
        WeatherWindSpeedMaximums windSpeedMaximums = getWindSpeedMaximums(row);
        return new WeatherConfiguration(
                weatherEventsThresholds,
                weatherProbabilities,
                weatherTemperatureRanges,
                weatherTemperatureExtremeProbabilities,
                windSpeedMaximums);
    }

    /**
     * All seven values are ints passed by position. Swapping two arguments still compiles but
     * silently mixes thresholds, so the order must match the WeatherEventThresholds constructor
     * exactly.
     */
    private WeatherEventThresholds getEventThresholds(ResultRow row) {
        int temperatureFreezingThresholdMaximum = row.getInt("TEMPERATURE_FREEZING_THRESHOLD_MAXIMUM");
        int temperatureSnowThresholdMaximum = row.getInt("TEMPERATURE_SNOW_THRESHOLD_MAXIMUM");
        int temperatureThunderThresholdMinimum = row.getInt("TEMPERATURE_THUNDER_THRESHOLD_MINIMUM");
        int temperatureHeatwaveThresholdMinimum = row.getInt("TEMPERATURE_HEATWAVE_THRESHOLD_MINIMUM");
        int windSpeedHighWindThresholdMinimum = row.getInt("WIND_SPEED_HIGH_WIND_THRESHOLD_MINIMUM");
        int windSpeedFogThresholdMaximum = row.getInt("WIND_SPEED_FOG_THRESHOLD_MAXIMUM");
        int temperatureFogThresholdMaximum = row.getInt("TEMPERATURE_FOG_THRESHOLD_MAXIMUM");
        return new WeatherEventThresholds(
                temperatureFreezingThresholdMaximum,
                temperatureSnowThresholdMaximum,
                temperatureThunderThresholdMinimum,
                temperatureHeatwaveThresholdMinimum,
                windSpeedHighWindThresholdMinimum,
                windSpeedFogThresholdMaximum,
                temperatureFogThresholdMaximum);
    }

    /**
     * Builds one WeatherTypeProbability per type from four seasonal columns, each in spring,
     * summer, autumn, winter order. For example, CLEAR_PROBABILITY_SPRING=40 and
     * CLEAR_PROBABILITY_SUMMER=60 become the first two arguments of the clear entry. Only the
     * clear, cloudy and rain columns are read.
     */
    private WeatherTypeProbabilities getProbabilities(ResultRow row) {
        int clearSpring = row.getInt("CLEAR_PROBABILITY_SPRING");
        int clearSummer = row.getInt("CLEAR_PROBABILITY_SUMMER");
        int clearAutumn = row.getInt("CLEAR_PROBABILITY_AUTUMN");
        int clearWinter = row.getInt("CLEAR_PROBABILITY_WINTER");
        WeatherTypeProbability clear = new WeatherTypeProbability(clearSpring, clearSummer, clearAutumn, clearWinter);

        int cloudySpring = row.getInt("CLOUDY_PROBABILITY_SPRING");
        int cloudySummer = row.getInt("CLOUDY_PROBABILITY_SUMMER");
        int cloudyAutumn = row.getInt("CLOUDY_PROBABILITY_AUTUMN");
        int cloudyWinter = row.getInt("CLOUDY_PROBABILITY_WINTER");
        WeatherTypeProbability cloudy = new WeatherTypeProbability(cloudySpring, cloudySummer, cloudyAutumn, cloudyWinter);

        int rainSpring = row.getInt("RAIN_PROBABILITY_SPRING");
        int rainSummer = row.getInt("RAIN_PROBABILITY_SUMMER");
        int rainAutumn = row.getInt("RAIN_PROBABILITY_AUTUMN");
        int rainWinter = row.getInt("RAIN_PROBABILITY_WINTER");
        WeatherTypeProbability rain = new WeatherTypeProbability(rainSpring, rainSummer, rainAutumn, rainWinter);

        return new WeatherTypeProbabilities(clear, cloudy, rain);
    }

    /**
     * Pairs a minimum and a maximum column per season, minimum first. With
     * TEMPERATURE_MINIMUM_WINTER=-5 and TEMPERATURE_MAXIMUM_WINTER=8, the winter range is built as
     * (-5, 8). The two values are stored as read, without being compared.
     */
    private WeatherTemperatureRanges getTemperatureRanges(ResultRow row) {
        int minimumSpring = row.getInt("TEMPERATURE_MINIMUM_SPRING");
        int maximumSpring = row.getInt("TEMPERATURE_MAXIMUM_SPRING");
        WeatherTemperatureRange spring = new WeatherTemperatureRange(minimumSpring, maximumSpring);

        int minimumSummer = row.getInt("TEMPERATURE_MINIMUM_SUMMER");
        int maximumSummer = row.getInt("TEMPERATURE_MAXIMUM_SUMMER");
        WeatherTemperatureRange summer = new WeatherTemperatureRange(minimumSummer, maximumSummer);

        int minimumAutumn = row.getInt("TEMPERATURE_MINIMUM_AUTUMN");
        int maximumAutumn = row.getInt("TEMPERATURE_MAXIMUM_AUTUMN");
        WeatherTemperatureRange autumn = new WeatherTemperatureRange(minimumAutumn, maximumAutumn);

        int minimumWinter = row.getInt("TEMPERATURE_MINIMUM_WINTER");
        int maximumWinter = row.getInt("TEMPERATURE_MAXIMUM_WINTER");
        WeatherTemperatureRange winter = new WeatherTemperatureRange(minimumWinter, maximumWinter);

        return new WeatherTemperatureRanges(spring, summer, autumn, winter);
    }

    /**
     * Each season gets a probability and an offset from the TEMPERATURE_EXTREME_PROBABILITY_* and
     * TEMPERATURE_EXTREME_OFFSET_* columns. The probability goes first, as the
     * WeatherTemperatureExtreme constructor expects.
     */
    private WeatherTemperatureExtremes getExtremeProbabilities(ResultRow row) {
        int probabilitySpring = row.getInt("TEMPERATURE_EXTREME_PROBABILITY_SPRING");
        int offsetSpring = row.getInt("TEMPERATURE_EXTREME_OFFSET_SPRING");
        WeatherTemperatureExtreme spring = new WeatherTemperatureExtreme(probabilitySpring, offsetSpring);

        int probabilitySummer = row.getInt("TEMPERATURE_EXTREME_PROBABILITY_SUMMER");
        int offsetSummer = row.getInt("TEMPERATURE_EXTREME_OFFSET_SUMMER");
        WeatherTemperatureExtreme summer = new WeatherTemperatureExtreme(probabilitySummer, offsetSummer);

        int probabilityAutumn = row.getInt("TEMPERATURE_EXTREME_PROBABILITY_AUTUMN");
        int offsetAutumn = row.getInt("TEMPERATURE_EXTREME_OFFSET_AUTUMN");
        WeatherTemperatureExtreme autumn = new WeatherTemperatureExtreme(probabilityAutumn, offsetAutumn);

        int probabilityWinter = row.getInt("TEMPERATURE_EXTREME_PROBABILITY_WINTER");
        int offsetWinter = row.getInt("TEMPERATURE_EXTREME_OFFSET_WINTER");
        WeatherTemperatureExtreme winter = new WeatherTemperatureExtreme(probabilityWinter, offsetWinter);

        return new WeatherTemperatureExtremes(spring, summer, autumn, winter);
    }

    /**
     * Passes one maximum per season in spring, summer, autumn, winter order, which
     * WeatherWindSpeedMaximums takes as four positional ints.
     */
    private WeatherWindSpeedMaximums getWindSpeedMaximums(ResultRow row) {
        int spring = row.getInt("WIND_SPEED_MAXIMUM_SPRING");
        int summer = row.getInt("WIND_SPEED_MAXIMUM_SUMMER");
        int autumn = row.getInt("WIND_SPEED_MAXIMUM_AUTUMN");
        int winter = row.getInt("WIND_SPEED_MAXIMUM_WINTER");
        return new WeatherWindSpeedMaximums(spring, summer, autumn, winter);
    }
}
