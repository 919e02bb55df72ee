/*
 * Supplies the configured chance of rain for a season, chosen by which season type is visited.
 * Every visit fetches the configuration from the handler again, so this class holds no values
 * itself.
 */
package com.sydalix.core.weather.typeprobability;

import com.sydalix.common.season.Autumn;
import com.sydalix.common.season.Spring;
import com.sydalix.common.season.Summer;
import com.sydalix.common.season.Winter;
import com.sydalix.core.weather.WeatherProbability;
import com.sydalix.core.weather.config.WeatherConfigurationHandler;
import com.sydalix.core.weather.config.WeatherTypeProbability;

public class RainProbability implements WeatherProbability {

    private final WeatherConfigurationHandler weatherConfigurationHandler = WeatherConfigurationHandler.getInstance();

    @Override
    public Integer visit(Spring spring) {
        return getProbability().getSpring();
    }

    @Override
    public Integer visit(Summer summer) {
        return getProbability().getSummer();
    }

    @Override
    public Integer visit(Autumn autumn) {
        return getProbability().getAutumn();
    }

    @Override
    public Integer visit(Winter winter) {
        return getProbability().getWinter();
    }

    /**
     * Uses the rain entry of the type probabilities; the calling visit method reads its season's
     * value from it.
     */
    private WeatherTypeProbability getProbability() {
        return weatherConfigurationHandler.getConfig().getTypeProbabilities().getRain();
    }
}
