/*
 * Produces the game's weather from stored forecasts. updateCurrentWeather draws one concrete
 * weather from the forecast in effect now and stores it in the CurrentWeatherContainer, while
 * getWeatherInfoForTime summarises the forecast for any time as ranges. Both paths derive the same
 * event flags (freezing, snow, thunder, heatwave, high winds, fog) through the private threshold
 * checks, which read their limits from the weather configuration. Those flags then drive the text:
 * getProminentWeather picks one headline for the current weather, and getForecastDescription
 * builds a three-part sentence from a forecast.
 */
package com.sydalix.core.weather;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.common.util.ListUtils;
import com.sydalix.common.util.NumberUtils;
import com.sydalix.common.util.StringUtils;
import com.sydalix.core.weather.config.WeatherConfiguration;
import com.sydalix.core.weather.config.WeatherConfigurationHandler;

import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class WeatherSessionImpl implements WeatherSession {
    @Service
    private WeatherForecastRepository weatherForecastRepository;

    /**
     * Both are obtained through getInstance rather than created here, so weather stored in the
     * container is what any other code reaching the container the same way will read.
     */
    private final WeatherConfigurationHandler weatherConfigurationHandler = WeatherConfigurationHandler.getInstance();
    private final CurrentWeatherContainer currentWeatherContainer = CurrentWeatherContainer.getInstance();

    @Override
    public CurrentWeather updateCurrentWeather() {
        // Takes the most recent forecast before now; orElseThrow raises NoSuchElementException
        // when there is none, so an update needs at least one stored forecast.
        WeatherForecast weather = weatherForecastRepository.findMostRecentWeatherBeforeTime(new Date()).orElseThrow();

        // Draws one type from the forecast's types, passing each type's probability as its weight,
        // so a forecast with several types still yields a single current type.
        WeatherType type = ListUtils.getRandomWeightedItem(
            weather.getWeatherTypes(),
            WeatherForecastType::getProbability
        ).getWeatherType();

        // Temperature and wind speed are drawn independently, each within the forecast's own
        // range.
        int temperature = NumberUtils.randomIntInRange(weather.getMinimumTemperature(), weather.getMaximumTemperature());
        int windSpeed = NumberUtils.randomIntInRange(weather.getMinimumWindSpeed(), weather.getMaximumWindSpeed());
        // Wraps the single type in a list so the same list-based checks used for forecasts work
        // here.
        List<WeatherType> typeList = Collections.singletonList(type);

        // The flags come from the drawn values, so a drawn temperature at or below the freezing
        // threshold sets freezing even when the forecast's maximum is above it.
        CurrentWeather newWeather = new CurrentWeather(
            type,
            temperature,
            WeatherUtilities.formatTemperature(temperature),
            windSpeed,
            WeatherUtilities.formatWindSpeed(windSpeed),
            isFreezing(temperature),
            isSnowing(typeList, temperature),
            isThunder(typeList, temperature),
            isHeatwave(temperature),
            isHighWinds(windSpeed),
            isFog(typeList, temperature, windSpeed)
        );

        // Publishing to the container makes this the weather that getCurrentWeather and
        // getCurrentProminentWeather return.
        currentWeatherContainer.setCurrentWeather(newWeather);

        return newWeather;
    }

    @Override
    public CurrentWeather getCurrentWeather() {
        return currentWeatherContainer.getCurrentWeather();
    }

    @Override
    public String getCurrentProminentWeather() {
        CurrentWeather currentWeather = getCurrentWeather();
        return getProminentWeather(currentWeather);
    }

    @Override
    public String getCurrentWeatherDescription() {
        // Describes the forecast in effect now, not the drawn current weather, so the text gives
        // ranges rather than exact values.
        WeatherForecastInfo forecast = getWeatherInfoForTime(new Date());
        return getForecastDescription(forecast);
    }

    @Override
    public WeatherForecastInfo getWeatherInfoForTime(Date time) {
        WeatherForecast weather = weatherForecastRepository.findMostRecentWeatherBeforeTime(time).orElseThrow();

        // Keeps only the type of each forecast entry; the probabilities are not carried into the
        // summary.
        List<WeatherType> type = weather.getWeatherTypes()
            .stream()
            .map(WeatherForecastType::getWeatherType)
            .toList();

        int minimumTemperature = weather.getMinimumTemperature();
        int maximumTemperature = weather.getMaximumTemperature();
        int minimumWindSpeed = weather.getMinimumWindSpeed();
        int maximumWindSpeed = weather.getMaximumWindSpeed();

        // Each flag is tested against one end of a range: freezing, snow and fog need the maximum
        // temperature at or below their thresholds, heatwave needs the maximum at or above its
        // own, thunder and high winds need the minimum temperature or wind at or above theirs, and
        // fog also needs the maximum wind at or below its limit. Example: a range of -3 to 2 with
        // a freezing threshold of 0 is not flagged as freezing.
        return new WeatherForecastInfo(
            type,
            minimumTemperature,
            maximumTemperature,
            WeatherUtilities.formatTemperature(minimumTemperature),
            WeatherUtilities.formatTemperature(maximumTemperature),
            minimumWindSpeed,
            maximumWindSpeed,
            WeatherUtilities.formatWindSpeed(minimumWindSpeed),
            WeatherUtilities.formatWindSpeed(maximumWindSpeed),
            isFreezing(maximumTemperature),
            isSnowing(type, maximumTemperature),
            isThunder(type, minimumTemperature),
            isHeatwave(maximumTemperature),
            isHighWinds(minimumWindSpeed),
            isFog(type, maximumTemperature, maximumWindSpeed)
        );
    }

    /**
     * Thresholds are fetched through the handler on every call rather than held in fields, and
     * every comparison includes the threshold itself.
     */
    private boolean isFreezing(int temperature) {
        return temperature <= weatherConfigurationHandler.getConfig().getEventThresholds().getTemperatureFreezingThresholdMaximum();
    }

    /**
     * Snow only appears as rain at or below the snow threshold; without RAIN the result is false
     * whatever the temperature.
     */
    private boolean isSnowing(List<WeatherType> types, int temperature) {
        if (types.contains(WeatherType.RAIN)) {
            return temperature <= weatherConfigurationHandler.getConfig().getEventThresholds().getTemperatureSnowThresholdMaximum();
        }

        return false;
    }

    private boolean isThunder(List<WeatherType> types, int temperature) {
        // Thunder needs rain or cloud, so clear-only weather never thunders.
        boolean isThundery = types.contains(WeatherType.RAIN) || types.contains(WeatherType.CLOUD);
        if (!isThundery) {
            return false;
        }

        return temperature >= weatherConfigurationHandler.getConfig().getEventThresholds().getTemperatureThunderThresholdMinimum();
    }

    private boolean isHeatwave(int temperature) {
        return temperature >= weatherConfigurationHandler.getConfig().getEventThresholds().getTemperatureHeatwaveThresholdMinimum();
    }

    private boolean isHighWinds(int windSpeed) {
        return windSpeed >= weatherConfigurationHandler.getConfig().getEventThresholds().getWindSpeedHighWindThresholdMinimum();
    }

    /**
     * Rain rules out fog first, then wind above the fog limit rules it out; wind exactly at the
     * limit still allows fog if the temperature is at or below its threshold.
     */
    private boolean isFog(List<WeatherType> weatherType, int temperature, int windSpeed) {
        if (weatherType.contains(WeatherType.RAIN)) {
            return false;
        }

        WeatherConfiguration config = weatherConfigurationHandler.getConfig();
        if (windSpeed > config.getEventThresholds().getWindSpeedFogThresholdMaximum()) {
            return false;
        }

        return temperature <= config.getEventThresholds().getTemperatureFogThresholdMaximum();
    }

    @Override
    public String getForecastForTime(Date time) {
        WeatherForecastInfo forecast = getWeatherInfoForTime(time);
        return getForecastDescription(forecast);
    }

    /**
     * Returns one label, checked in priority order: thunder, snow, heatwave, freezing, high winds,
     * fog, and otherwise the weather type's own name. Example: snow at a freezing temperature sets
     * both flags, and snow wins.
     */
    private String getProminentWeather(CurrentWeather currentWeather) {
        if (currentWeather.thunder()) {
            return I18n.getLabel("weather.prominent.thunder");
        }

        if (currentWeather.snowing()) {
            return I18n.getLabel("weather.prominent.snowing");
        }

        if (currentWeather.heatwave()) {
            return I18n.getLabel("weather.prominent.heatwave");
        }

        if (currentWeather.freezing()) {
            return I18n.getLabel("weather.prominent.freezing");
        }

        if (currentWeather.highWinds()) {
            return I18n.getLabel("weather.prominent.high-winds");
        }

        if (currentWeather.fog()) {
            return I18n.getLabel("weather.prominent.fog");
        }

        return currentWeather.weatherType().getTranslatedName();
    }

    @Override
    public String getForecastDescription(WeatherForecastInfo weatherForecastInfo) {
        // Builds the temperature, wind and sky clauses in that order, joined by single spaces;
        // each helper appends exactly one label.
        StringBuilder stringBuilder = new StringBuilder();
        appendTemperatureEvent(stringBuilder, weatherForecastInfo);
        stringBuilder.append(" ");
        appendWinds(stringBuilder, weatherForecastInfo);
        stringBuilder.append(" ");
        appendSkyEvent(stringBuilder, weatherForecastInfo);

        return stringBuilder.toString();
    }

    @Override
    public Duration getDurationSinceLastWeatherChange() {
        // The last change time comes from the container, not from any state kept in this class.
        Date lastWeatherChange = currentWeatherContainer.getLastWeatherChange();
        return DateUtils.durationSince(lastWeatherChange);
    }

    private void appendTemperatureEvent(StringBuilder stringBuilder, WeatherForecastInfo weatherForecastInfo) {
        // Heatwave takes precedence over freezing; only when neither applies is the numeric
        // temperature range shown.
        if (weatherForecastInfo.heatwave()) {
            stringBuilder.append(I18n.getLabel("weather.forecast.heatwave"));
        } else if (weatherForecastInfo.freezing()) {
            stringBuilder.append(I18n.getLabel("weather.forecast.freezing"));
        } else {
            stringBuilder.append(I18n.getLabel("weather.forecast.temperature",
                weatherForecastInfo.minimumTemperature(),
                weatherForecastInfo.maximumTemperature()));
        }
    }

    private void appendWinds(StringBuilder stringBuilder, WeatherForecastInfo weatherForecastInfo) {
        // Fog is reported in the wind clause, and only when high winds are not; a maximum wind of
        // 0 or less gives the no-wind label before any speed range is considered.
        if (weatherForecastInfo.highWinds()) {
            stringBuilder.append(I18n.getLabel("weather.forecast.with-high-winds"));
        } else if (weatherForecastInfo.fog()) {
            stringBuilder.append(I18n.getLabel("weather.forecast.with-fog"));
        } else if (weatherForecastInfo.maximumWindSpeed() <= 0) {
            stringBuilder.append(I18n.getLabel("weather.forecast.with-no-wind"));
        } else {
            stringBuilder.append(I18n.getLabel("weather.forecast.with-wind-speeds",
                weatherForecastInfo.minimumWindSpeed(),
                weatherForecastInfo.maximumWindSpeed()));
        }
    }

    private void appendSkyEvent(StringBuilder stringBuilder, WeatherForecastInfo weatherForecastInfo) {
        // Snow outranks thunder; otherwise the clause lists the forecast's weather types.
        if (weatherForecastInfo.snowing()) {
            stringBuilder.append(I18n.getLabel("weather.forecast.and-snow"));
        } else if (weatherForecastInfo.thunder()) {
            stringBuilder.append(I18n.getLabel("weather.forecast.and-thunder"));
        } else {
            List<String> weatherTypeNames = weatherForecastInfo.weatherTypes()
                .stream()
                .map(WeatherType::getTranslatedName)
                .toList();
            // The joined names are lowercased so they sit inside the sentence.
            String commaSeparatedList = StringUtils.oxfordCommandSeparate(weatherTypeNames).toLowerCase();

            // A single type states the sky outright; any other count, including none, uses the
            // chances wording.
            if (weatherTypeNames.size() == 1) {
                stringBuilder.append(I18n.getLabel("weather.forecast.and-skies", commaSeparatedList));
            } else {
                stringBuilder.append(I18n.getLabel("weather.forecast.and-skies-chances", commaSeparatedList));
            }
        }
    }
}
