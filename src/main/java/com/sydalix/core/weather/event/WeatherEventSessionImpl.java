/*
 * Reads the current weather on each call to checkAndFireEvents and, while winds are high, posts
 * wind gust events onto the shared event bus. A private tracker keeps the last firing time for
 * each event class so that repeat gusts can be throttled; that record belongs to this instance and
 * starts empty.
 */
package com.sydalix.core.weather.event;

import com.sydalix.base.eventbus.ECEventBus;
import com.sydalix.cdi.Service;
import com.sydalix.common.util.DateUtils;
import com.sydalix.common.util.NumberUtils;
import com.sydalix.core.weather.CurrentWeather;
import com.sydalix.core.weather.WeatherSession;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class WeatherEventSessionImpl implements WeatherEventSession {

    @Service
    private WeatherSession weatherSession;

    /**
     * Keyed by the concrete event class; holds nothing until the first event is recorded.
     */
    private final WeatherEventTimes weatherEventTimes = new WeatherEventTimes();

    @Override
    public void checkAndFireEvents() {
        CurrentWeather currentWeather = weatherSession.getCurrentWeather();

        if (currentWeather.highWinds()) {
            Optional<Duration> durationSince = weatherEventTimes.getDurationSince(WindGustEvent.class);

            // First gust fires immediately; later ones need 20 seconds since the last and a random chance
            if (durationSince.isEmpty() || (durationSince.get().toSeconds() > 20 && NumberUtils.nextFloat() > 0.8)) {
                // The gust is 20% above the sustained wind, so a wind speed of 10 gives a gust of
                // 12.
                WindGustEvent event = new WindGustEvent(currentWeather.windSpeed() * 1.2);

                ECEventBus.post(event);

                // Recording after posting restarts the 20-second wait from this gust.
                weatherEventTimes.setLastTime(event);
            }
        }
    }

    private static class WeatherEventTimes {
        private final Map<Class<? extends WeatherEvent>, Long> eventTimes = new HashMap<>();

        public void setLastTime(WeatherEvent event) {
            // Overwrites any earlier time for the same class, so only the latest firing is kept.
            eventTimes.put(event.getClass(), System.currentTimeMillis());
        }

        public Optional<Duration> getDurationSince(Class<? extends WeatherEvent> type) {
            Long timeStamp = eventTimes.get(type);

            if (timeStamp != null) {
                return Optional.of(DateUtils.durationSince(timeStamp));
            }

            // Empty means this class has not fired yet, which the caller treats as a reason to
            // fire at once.
            return Optional.empty();
        }
    }
}
