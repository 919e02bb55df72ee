/*
 * Reloads the weather configuration as the WEATHER data-load module, then recomputes and
 * broadcasts the current weather.
 */
package com.sydalix.mod.weather;

import com.sydalix.cdi.Service;
import com.sydalix.core.weather.config.WeatherConfigurationHandler;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class WeatherLoadService implements DataLoader {

    private final WeatherConfigurationHandler weatherConfigurationHandler = WeatherConfigurationHandler.getInstance();

    @Service private WeatherUpdateSession weatherUpdateSession;

    @Override
    public void loadData() {
        // Order matters here: the weather update runs only after the configuration has been
        // reloaded.
        weatherConfigurationHandler.load();
        weatherUpdateSession.updateWeather();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.WEATHER;
    }

}
