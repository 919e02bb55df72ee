/*
 * Visits a season and returns a random wind speed between 0 and that season's configured maximum.
 * Each visit fetches the maximums from the configuration handler again, so the bounds come from
 * whatever configuration the handler holds at the time of the call.
 */
package com.sydalix.core.weather;

import com.sydalix.common.season.Autumn;
import com.sydalix.common.season.SeasonVisitor;
import com.sydalix.common.season.Spring;
import com.sydalix.common.season.Summer;
import com.sydalix.common.season.Winter;
import com.sydalix.common.util.NumberUtils;
import com.sydalix.core.weather.config.WeatherConfigurationHandler;
import com.sydalix.core.weather.config.WeatherWindSpeedMaximums;

public class WindSpeedCalculator implements SeasonVisitor<Integer> {
    private final WeatherConfigurationHandler weatherConfigurationHandler = WeatherConfigurationHandler.getInstance();

    @Override
    public Integer visit(Spring spring) {
        // The lower bound is 0 in every season; only the upper limit changes.
        return NumberUtils.randomIntInRange(0, getWindSpeedMaximums().getWindSpeedMaximumSpring());
    }

    @Override
    public Integer visit(Summer summer) {
        return NumberUtils.randomIntInRange(0, getWindSpeedMaximums().getWindSpeedMaximumSummer());
    }

    @Override
    public Integer visit(Autumn autumn) {
        return NumberUtils.randomIntInRange(0, getWindSpeedMaximums().getWindSpeedMaximumAutumn());
    }

    @Override
    public Integer visit(Winter winter) {
        return NumberUtils.randomIntInRange(0, getWindSpeedMaximums().getWindSpeedMaximumWinter());
    }

    /**
     * Shared by all four visits so the configuration lookup lives in one place.
     */
    private WeatherWindSpeedMaximums getWindSpeedMaximums() {
        return weatherConfigurationHandler.getConfig().getWindSpeedMaximums();
    }
}
