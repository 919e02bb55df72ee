/*
 * Opens the weather forecast menu for the player who runs the forecast command.
 */
package com.sydalix.mod.weather;

import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command("forecast")
public class ForecastCommand {

    @Service private WeatherService weatherService;

    @Async
    @Command
    public void showForecastMenu() {
        // Uses the one-argument overload, which WeatherServiceImpl treats as day offset 0.
        final OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        weatherService.showForecastMenu(player);
    }

}
