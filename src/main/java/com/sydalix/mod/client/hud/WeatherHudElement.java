/*
 * Shows the current weather as a row at the top left: temperature, wind speed, then an icon.
 * setWeatherInfo derives the two text components and the icon once and caches them in static
 * fields; render only lays them out, and reset clears them all.
 */
package com.sydalix.mod.client.hud;

import com.sydalix.common.Argb;
import com.sydalix.core.weather.CurrentWeather;
import com.sydalix.mod.Resources;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.util.ComponentUtil;

import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;

public class WeatherHudElement extends HudElement {
    private static CurrentWeather currentWeather = null;

    private static TextComponent temperatureComponent = null;
    private static TextComponent windSpeedComponent = null;
    private static ResourceLocation weatherIconPath = null;

    public static void setWeatherInfo(CurrentWeather currentWeather) {
        // The argument must be non-null, since its fields are read right away; hiding the row goes
        // through reset instead.
        WeatherHudElement.currentWeather = currentWeather;

        temperatureComponent = ComponentUtil.buildColoredTextComponent(currentWeather.temperatureFormatted());
        windSpeedComponent = ComponentUtil.buildColoredTextComponent(currentWeather.windSpeedFormatted());
        weatherIconPath = getWeatherIcon(currentWeather);
    }

    @Override
    protected int getXPosition() {
        return 5;
    }

    @Override
    protected int getYPosition() {
        return 5;
    }

    @Override
    protected void render() {
        // Only currentWeather is tested, but setWeatherInfo sets the cached components and icon in
        // the same call, and reset clears all four.
        CurrentWeather current = currentWeather;

        if(current != null) {
            renderString(0, 0, temperatureComponent, Argb.ARGB_MC_AQUA);

            int temperatureWidth = GuiUtil.getStandardTextWidth(temperatureComponent);
            renderString(4 + temperatureWidth, 0, windSpeedComponent, Argb.ARGB_MC_AQUA);

            int windSpeedWidth = GuiUtil.getStandardTextWidth(windSpeedComponent);

            int imageSize = GuiUtil.getStandardLineHeight();
            // Each piece starts 4 pixels after the previous one: with text widths 20 and 30 the
            // wind speed starts at 24 and the icon at 58, drawn as a square one line high.
            renderImage(4 + temperatureWidth + 4 + windSpeedWidth, 0, imageSize, imageSize, weatherIconPath);
        }
    }

    @Override
    protected void reset() {
        currentWeather = null;
        temperatureComponent = null;
        windSpeedComponent = null;
        weatherIconPath = null;
    }

    /**
     * Special conditions are checked in a fixed order and the first true one wins, so freezing
     * weather with thunder shows ice rather than lightning.
     */
    private static ResourceLocation getWeatherIcon(CurrentWeather currentWeather) {
        if (currentWeather.freezing()) {
            return Resources.getTextures().getGui().get("ice.png");
        }

        if (currentWeather.fog()) {
            return Resources.getTextures().getGui().get("fog.png");
        }

        if (currentWeather.heatwave()) {
            return Resources.getTextures().getGui().get("thermometer.png");
        }

        if (currentWeather.snowing()) {
            return Resources.getTextures().getGui().get("snow.png");
        }

        if (currentWeather.highWinds()) {
            return Resources.getTextures().getGui().get("wind.png");
        }

        if (currentWeather.thunder()) {
            return Resources.getTextures().getGui().get("lightning.png");
        }

        // With no default branch, this switch expression compiles only while these three constants
        // cover every weather type.
        return switch (currentWeather.weatherType()) {
            case CLEAR -> Resources.getTextures().getGui().get("sun.png");
            case CLOUD -> Resources.getTextures().getGui().get("cloud.png");
            case RAIN -> Resources.getTextures().getGui().get("rain.png");
        };
    }
}
