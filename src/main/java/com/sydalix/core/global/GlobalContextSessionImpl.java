/*
 * Builds a season-and-weather snapshot on demand. It asks the injected Seasons service for the
 * current season and keeps only its type, then takes the weather session's current weather. Both
 * services are read once per call and packed into a new record.
 */
package com.sydalix.core.global;

import com.sydalix.cdi.Service;
import com.sydalix.common.season.SeasonType;
import com.sydalix.common.season.Seasons;
import com.sydalix.core.weather.CurrentWeather;
import com.sydalix.core.weather.WeatherSession;

public class GlobalContextSessionImpl implements GlobalContextSession {

	@Service
	private Seasons seasons;
	@Service
	private WeatherSession weatherSession;

	@Override
	public GlobalContextInfo getGlobalContext() {
		SeasonType currentSeason = seasons.getCurrentSeason().getType();
		CurrentWeather currentWeather = weatherSession.getCurrentWeather();
		return new GlobalContextInfo(currentSeason, currentWeather);
	}

}
