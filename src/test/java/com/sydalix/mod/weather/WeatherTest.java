/*
 * Tests weather on the running server: forecasts exist after start and a second generation run
 * adds none, the current weather reaches a joining player and is resent after /dev update-weather,
 * and the forecast menu pages from today to offset 14. Two tests change shared state, the current
 * weather with its change time and the temperature extreme probabilities, and restore both in
 * finally blocks. A configuration reload is a WEATHER module load followed by waiting until the
 * handler holds a new extremes object. Private fields of packets and the weather container are
 * reached by reflection.
 */
package com.sydalix.mod.weather;

import com.sydalix.cdi.Services;
import com.sydalix.common.HorseGender;
import com.sydalix.common.season.Season;
import com.sydalix.common.season.Seasons;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.information.HorseStatsInformation;
import com.sydalix.core.weather.CurrentWeather;
import com.sydalix.core.weather.CurrentWeatherContainer;
import com.sydalix.core.weather.TemperatureCalculator;
import com.sydalix.core.weather.WeatherForecastGenerationTask;
import com.sydalix.core.weather.WeatherType;
import com.sydalix.core.weather.config.WeatherConfigurationHandler;
import com.sydalix.core.weather.config.WeatherTemperatureExtremes;
import com.sydalix.core.weather.config.WeatherTemperatureRange;
import com.sydalix.core.weather.config.WeatherTemperatureRanges;
import com.sydalix.dataload.DataLoadSender;
import com.sydalix.mod.horse.HorseTestData;
import com.sydalix.mod.packet.ClientBoundHorseStatsMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundWeatherChangePacket;
import com.sydalix.mod.packet.ClientBoundWeatherForecastMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundHorseViewMenuInteractPacket;
import com.sydalix.mod.packet.ServerBoundWeatherForecastMenuOpenPacket;
import com.sydalix.testing.TestServer;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.Node;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Forecasts are generated at start, the current weather reaches players on join and on each change, and the
 * forecast menu pages through the days ahead.
 */
class WeatherTest {

    @Test
    void forecastsAreGeneratedOnceAndJoiningPlayerGetsTheWeather() {
        ServerPlayer player = TestServer.join("WeatherJoin");
        // At least 14 forecast rows must already exist from server start.
        int forecasts = ((Number) TestServer.sql("SELECT COUNT(*) FROM WEATHER_FORECAST")).intValue();
        assertTrue(forecasts >= 14, String.valueOf(forecasts));
        // Running generation again must leave the count unchanged, so days that already have a
        // forecast are expected to get no new row.
        Services.getService(WeatherForecastGenerationTask.class).execute();
        assertEquals(forecasts, ((Number) TestServer.sql("SELECT COUNT(*) FROM WEATHER_FORECAST")).intValue());
        // Nothing was drained since the join, so the weather packet sent while joining is still
        // listed.
        assertTrue(TestServer.sent(player).stream().anyMatch(ClientBoundWeatherChangePacket.class::isInstance));
    }

    @Test
    void updateWeatherSendsTheChangeToPlayers() {
        ServerPlayer player = TestServer.join("WeatherDev");
        LuckPermsProvider.get().getUserManager().getUser(player.m_142081_()).data().add(Node.builder("sydalix.dev").build());
        // Drained so only a packet caused by the command can satisfy the wait.
        player.f_8906_.takeSent();
        TestServer.loader().type(player, "/dev update-weather");
        assertNotNull(TestServer.await(() -> TestServer.sent(player).stream()
                .filter(ClientBoundWeatherChangePacket.class::isInstance).findFirst().orElse(null)));
    }

    @Test
    void forecastMenuOpensOnTodayAndPagesForward() throws Exception {
        ServerPlayer player = TestServer.join("WeatherMenu");
        player.f_8906_.takeSent();
        TestServer.loader().type(player, "/forecast");
        // The menu packet is polled from what the player was sent, then its private page field is
        // read.
        WeatherForecastMenuPage today = page(TestServer.await(() -> menu(TestServer.sent(player))));
        assertEquals(0, today.currentOffset());
        assertFalse(today.hasPrevious());
        assertNotNull(today.description());

        // Requests offset 14 directly; the reply must be a page with a previous page and no next
        // one.
        WeatherForecastMenuPage last = page(menu(TestServer.send(player, new ServerBoundWeatherForecastMenuOpenPacket(14))));
        assertEquals(14, last.currentOffset());
        assertTrue(last.hasPrevious());
        assertFalse(last.hasNext());
    }

    @Test
    void stormStressStopsAtZeroAfterTheFirstHour() throws Exception {
        ServerPlayer player = TestServer.join("WeatherSpooked");
        EQHorse horse = HorseTestData.createHorse(player, "Spooked", HorseGender.MARE);
        CurrentWeatherContainer weather = CurrentWeatherContainer.getInstance();
        CurrentWeather before = weather.getCurrentWeather();
        // lastWeatherChange is private, so it is read and written by reflection to set how long
        // ago the weather changed.
        Field changed = CurrentWeatherContainer.class.getDeclaredField("lastWeatherChange");
        changed.setAccessible(true);
        // Saved together with the current weather so the finally block can put both back.
        Object changedBefore = changed.get(weather);
        try {
            // Clear weather gives the baseline stress; the stormy weather below differs in its
            // type and its third flag.
            weather.setCurrentWeather(new CurrentWeather(WeatherType.CLEAR, 15, "15", 0, "0", false, false, false, false, false, false));
            double calm = stress(player, horse);
            // a thunderstorm that set in 90 minutes ago (the change time set back stands in for the wait) adds none
            weather.setCurrentWeather(new CurrentWeather(WeatherType.RAIN, 15, "15", 0, "0", false, false, true, false, false, false));
            changed.set(weather, new Date(System.currentTimeMillis() - 90 * 60_000L));
            // A one-point tolerance lets the two readings differ slightly while still showing no
            // storm stress was added.
            assertEquals(calm, stress(player, horse), 1.0);
        } finally {
            // Restored even on failure because the container instance is shared by every test.
            weather.setCurrentWeather(before);
            changed.set(weather, changedBefore);
        }
    }

    /** The stress the horse's stats tab shows, out of 100. */
    private static double stress(ServerPlayer player, EQHorse horse) {
        // Opens the horse's STATS tab and reads the private stats field of the reply packet.
        HorseStatsInformation stats = HorseTestData.field(HorseTestData.send(player,
                new ServerBoundHorseViewMenuInteractPacket(horse.getId(), "STATS"), ClientBoundHorseStatsMenuOpenPacket.class), "stats");
        return stats.stress();
    }

    @Test
    void extremeTemperatureOfProbabilityZeroNeverHappens() {
        String extremes = "UPDATE WEATHER_CONFIGURATION SET TEMPERATURE_EXTREME_PROBABILITY_SPRING = ?, TEMPERATURE_EXTREME_PROBABILITY_SUMMER = ?,"
                + " TEMPERATURE_EXTREME_PROBABILITY_AUTUMN = ?, TEMPERATURE_EXTREME_PROBABILITY_WINTER = ?";
        WeatherConfigurationHandler weather = WeatherConfigurationHandler.getInstance();
        // Called only so the server is loaded before the configuration handler is read.
        TestServer.loader();
        // Kept both to restore the probabilities and to detect the reload, which is seen once the
        // config returns a different object.
        WeatherTemperatureExtremes old = weather.getConfig().getTemperatureExtremes();
        TestServer.sql(extremes, 0, 0, 0, 0);
        try {
            new DataLoadSender().sendModuleLoad(List.of("WEATHER"));
            // Identity comparison: the reload counts as done when getTemperatureExtremes returns
            // another instance.
            assertNotNull(TestServer.await(() -> weather.getConfig().getTemperatureExtremes() != old ? true : null));
            Season season = Services.getService(Seasons.class).getCurrentSeason();
            WeatherTemperatureRanges ranges = weather.getConfig().getTemperatureRanges();
            // The switch picks the normal range of the current season; with every extreme
            // probability at zero, each temperature must fall inside it.
            WeatherTemperatureRange range = switch (season.getType()) {
                case SPRING -> ranges.getSpring();
                case SUMMER -> ranges.getSummer();
                case AUTUMN -> ranges.getAutumn();
                case WINTER -> ranges.getWinter();
            };
            TemperatureCalculator calculator = Services.getService(TemperatureCalculator.class);
            // Draws 2000 temperatures, each required to lie within the range, both bounds
            // included.
            for (int roll = 0; roll < 2000; roll++) {
                // The season dispatches to the calculator, which returns one temperature for it.
                int temperature = season.accept(calculator);
                assertTrue(temperature >= range.getMinimum() && temperature <= range.getMaximum(), String.valueOf(temperature));
            }
        } finally {
            // Writes back the saved probabilities and reloads, so later tests see the earlier
            // configuration.
            TestServer.sql(extremes, old.getSpring().getProbability(), old.getSummer().getProbability(),
                    old.getAutumn().getProbability(), old.getWinter().getProbability());
            new DataLoadSender().sendModuleLoad(List.of("WEATHER"));
        }
    }

    /**
     * Returns null when no menu packet is present, which keeps await polling.
     */
    private static Object menu(List<Object> sent) {
        return sent.stream().filter(ClientBoundWeatherForecastMenuOpenPacket.class::isInstance).findFirst().orElse(null);
    }

    /**
     * Asserting first makes a timed-out wait fail as an assertion rather than as an exception from
     * reflecting on null.
     */
    private static WeatherForecastMenuPage page(Object packet) throws Exception {
        assertNotNull(packet);
        Field field = ClientBoundWeatherForecastMenuOpenPacket.class.getDeclaredField("page");
        field.setAccessible(true);
        return (WeatherForecastMenuPage) field.get(packet);
    }
}
