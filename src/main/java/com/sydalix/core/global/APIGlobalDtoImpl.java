/*
 * Exposes world-wide state to API callers. The weather view is a fresh APIWeatherDtoImpl built
 * with no arguments. The season view wraps whatever season the injected Seasons service reports at
 * call time. That service sits in a static field, so all instances share one reference.
 */
package com.sydalix.core.global;

import com.sydalix.api.common.APIGlobalDto;
import com.sydalix.api.common.APISeasonDto;
import com.sydalix.api.common.APIWeatherDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.season.Season;
import com.sydalix.common.season.Seasons;
import com.sydalix.core.season.APISeasonDtoImpl;
import com.sydalix.core.weather.APIWeatherDtoImpl;

public class APIGlobalDtoImpl implements APIGlobalDto {

	@Service
	private static Seasons seasons;

	@Override
	public APIWeatherDto getWeather() {
		return new APIWeatherDtoImpl();
	}

	@Override
	public APISeasonDto getSeason() {
		Season currentSeason = seasons.getCurrentSeason();
		return new APISeasonDtoImpl(currentSeason);
	}

}
