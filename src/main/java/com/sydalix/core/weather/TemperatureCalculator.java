/*
 * Rolls a random temperature for a season, acting as a season visitor. Each visit method reads
 * that season's range and extreme settings and hands them to one shared roll. The configuration is
 * fetched from the handler on every visit, so changes to it apply to the next roll. A roll
 * normally stays within the season's minimum and maximum, but with the configured probability it
 * is pushed past the bound on the side where the draw fell.
 */
package com.sydalix.core.weather;

import com.sydalix.common.season.Autumn;
import com.sydalix.common.season.SeasonVisitor;
import com.sydalix.common.season.Spring;
import com.sydalix.common.season.Summer;
import com.sydalix.common.season.Winter;
import com.sydalix.common.util.NumberUtils;
import com.sydalix.core.weather.config.WeatherConfiguration;
import com.sydalix.core.weather.config.WeatherConfigurationHandler;

public class TemperatureCalculator implements SeasonVisitor<Integer> {

    private final WeatherConfigurationHandler weatherConfigurationHandler = WeatherConfigurationHandler.getInstance();

    @Override
    public Integer visit(Spring spring) {
        WeatherConfiguration config = weatherConfigurationHandler.getConfig();
        return getTemperature(
            config.getTemperatureRanges().getSpring().getMinimum(),
            config.getTemperatureRanges().getSpring().getMaximum(),
            config.getTemperatureExtremes().getSpring().getProbability(),
            config.getTemperatureExtremes().getSpring().getOffset()
        );
    }

    @Override
    public Integer visit(Summer summer) {
        WeatherConfiguration config = weatherConfigurationHandler.getConfig();
        return getTemperature(
            config.getTemperatureRanges().getSummer().getMinimum(),
            config.getTemperatureRanges().getSummer().getMaximum(),
            config.getTemperatureExtremes().getSummer().getProbability(),
            config.getTemperatureExtremes().getSummer().getOffset()
        );
    }

    @Override
    public Integer visit(Autumn autumn) {
        WeatherConfiguration config = weatherConfigurationHandler.getConfig();
        return getTemperature(
            config.getTemperatureRanges().getAutumn().getMinimum(),
            config.getTemperatureRanges().getAutumn().getMaximum(),
            config.getTemperatureExtremes().getAutumn().getProbability(),
            config.getTemperatureExtremes().getAutumn().getOffset()
        );
    }

    @Override
    public Integer visit(Winter winter) {
        WeatherConfiguration config = weatherConfigurationHandler.getConfig();
        return getTemperature(
            config.getTemperatureRanges().getWinter().getMinimum(),
            config.getTemperatureRanges().getWinter().getMaximum(),
            config.getTemperatureExtremes().getWinter().getProbability(),
            config.getTemperatureExtremes().getWinter().getOffset()
        );
    }

    /**
     * Draws a value in the range first, then, if the extreme roll succeeds, uses the draw's
     * position to pick the direction. Example with range 10 to 20 and offset 5: a draw at or above
     * the average of 10 and 20 returns 20 plus a random amount from 1 to 5. A lower draw returns
     * 10 minus such an amount.
     */
    private int getTemperature(int minimumTemperature, int maximumTemperature, int extremeProbability, int extremeOffset) {
        int temperature = NumberUtils.randomIntInRange(minimumTemperature, maximumTemperature);
        if (shouldBeExtreme(extremeProbability)) {
            // The midpoint test makes an extreme continue the draw's direction, so a high draw
            // gets hotter and a low draw gets colder.
            boolean isHot = temperature >= NumberUtils.average(minimumTemperature, maximumTemperature);
            if (isHot) {
                return maximumTemperature + NumberUtils.randomIntInRange(1, extremeOffset);
            } else {
                return minimumTemperature - NumberUtils.randomIntInRange(1, extremeOffset);
            }
        } else {
            // Without an extreme roll, the draw from randomIntInRange is returned unchanged.
            return temperature;
        }
    }

    /**
     * Random roll for if the temperature should be extreme.
     * @param probability The probability of getting an extreme temperature.
     * @return Should it be an extreme temperature.
     */
    private boolean shouldBeExtreme(int probability) {
        // The int is passed straight to NumberUtils.testProbability, so its scale is whatever that
        // method expects.
        return NumberUtils.testProbability(probability);
    }
}
