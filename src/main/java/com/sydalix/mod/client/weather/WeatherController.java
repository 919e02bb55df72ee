/*
 * Client-only singleton that passes weather updates to the HUD. Callers take the one shared
 * instance from getInstance, and updateWeather hands each CurrentWeather straight to
 * WeatherHudElement.
 */
package com.sydalix.mod.client.weather;

import com.sydalix.core.weather.CurrentWeather;
import com.sydalix.mod.client.hud.WeatherHudElement;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class WeatherController
{
    public static WeatherController getInstance()
    {
        return weatherController;
    }

    /**
     * Created eagerly when the class initializes, so getInstance never returns null.
     */
    private final static WeatherController weatherController = new WeatherController();

    private WeatherController() {}

    public void updateWeather(CurrentWeather info)
    {
        WeatherHudElement.setWeatherInfo(info);
    }
}
