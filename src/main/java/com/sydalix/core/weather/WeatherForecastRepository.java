/*
 * Adds lookups by start time on top of the generic repository, which reads through the injected
 * database datasource. Each lookup builds a search query, optionally filters it, sorts it by start
 * time and takes a single result, so an empty store gives an empty Optional.
 */
package com.sydalix.core.weather;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositorySearchQuery;
import com.sydalix.cdi.Service;

import java.util.Comparator;
import java.util.Date;
import java.util.Optional;

public class WeatherForecastRepository extends Repository<WeatherForecast, Integer> {

    @Service
    private WeatherForecastDatabase weatherForecastDatabase;

    @Override
    protected RepositoryDatasource<WeatherForecast, Integer> getDatasource() {
        return weatherForecastDatabase;
    }

    public Optional<WeatherForecast> findLatestWeather() {
        RepositorySearchQuery<WeatherForecast> searchQuery = createSearchQuery();
        // Sorting in descending start-time order puts the latest forecast first; the generation
        // session uses this to decide where to continue.
        searchQuery.sortReverse(Comparator.comparing(WeatherForecast::getStartTime));
        return searchQuery.single();
    }

    public Optional<WeatherForecast> findMostRecentWeatherBeforeTime(Date time) {
        RepositorySearchQuery<WeatherForecast> searchQuery = createSearchQuery();
        // before() is strict, so a forecast starting exactly at the given time is excluded here
        // and also by the after() filter below.
        searchQuery.filter(w -> w.getStartTime().before(time));
        searchQuery.sortReverse(Comparator.comparing(WeatherForecast::getStartTime));
        return searchQuery.single();
    }

    public Optional<WeatherForecast> findFirstWeatherAfterTime(Date time) {
        RepositorySearchQuery<WeatherForecast> searchQuery = createSearchQuery();
        searchQuery.filter(w -> w.getStartTime().after(time));
        searchQuery.sort(Comparator.comparing(WeatherForecast::getStartTime));
        return searchQuery.single();
    }
}
