/*
 * Stores and loads weather forecasts for the repository layer across two tables. One row per
 * forecast holds its temperature and wind ranges and its start time. One row per weather type in a
 * forecast links back by forecast id and carries its probability. Creating inserts the forecast
 * row first, copies the generated key into the forecast, then inserts the type rows under that id.
 * Loading reads every forecast row and runs a separate query for each one's types.
 */
package com.sydalix.core.weather;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.Date;
import java.util.List;
import java.util.function.IntConsumer;

public class WeatherForecastDatabase implements RepositoryDatasource<WeatherForecast, Integer> {

    /**
     * ID is only ever read, because the insert leaves the database to generate it.
     */
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_MINIMUM_TEMPERATURE = "MINIMUM_TEMPERATURE";
    private static final String COLUMN_MAXIMUM_TEMPERATURE = "MAXIMUM_TEMPERATURE";
    private static final String COLUMN_MINIMUM_WIND_SPEED = "MINIMUM_WIND_SPEED";
    private static final String COLUMN_MAXIMUM_WIND_SPEED = "MAXIMUM_WIND_SPEED";
    private static final String COLUMN_START_TIME = "START_TIME";
    private static final String COLUMN_FORECAST_ID = "FORECAST_ID";
    private static final String COLUMN_WEATHER_TYPE = "WEATHER_TYPE";
    private static final String COLUMN_PROBABILITY = "PROBABILITY";


    @Override
    public void create(WeatherForecast weatherForecast) {
        // The generated key is written back through setId before the type loop runs, because
        // insertWeatherForecastType reads getId() for the link column. Inserting the types first
        // would store the id given at construction, which the generation code sets to 0.
        Query.insertInto("WEATHER_FORECAST")
                .columns(
                        QueryColumn.column(COLUMN_MINIMUM_TEMPERATURE, weatherForecast.getMinimumTemperature()),
                        QueryColumn.column(COLUMN_MAXIMUM_TEMPERATURE, weatherForecast.getMaximumTemperature()),
                        QueryColumn.column(COLUMN_MINIMUM_WIND_SPEED, weatherForecast.getMinimumWindSpeed()),
                        QueryColumn.column(COLUMN_MAXIMUM_WIND_SPEED, weatherForecast.getMaximumWindSpeed()),
                        QueryColumn.column(COLUMN_START_TIME, weatherForecast.getStartTime())
                )
                .executeGetGeneratedKey((IntConsumer) weatherForecast::setId);
        // An empty type list leaves a forecast row that has no type rows.
        for (WeatherForecastType type : weatherForecast.getWeatherTypes()) {
            insertWeatherForecastType(weatherForecast, type);
        }
    }

    private void insertWeatherForecastType(WeatherForecast weatherForecast, WeatherForecastType type) {
        Query.insertInto("WEATHER_FORECAST_TYPE")
                .columns(
                        QueryColumn.column(COLUMN_WEATHER_TYPE, type.getWeatherType()),
                        QueryColumn.column(COLUMN_FORECAST_ID, weatherForecast.getId()),
                        QueryColumn.column(COLUMN_PROBABILITY, type.getProbability())
                )
                .execute();
    }

    @Override
    public List<WeatherForecast> retrieveAll() {
        // Each returned forecast row triggers one more query for its types, so loading N forecasts
        // runs N+1 queries.
        return Query.selectAllFrom("WEATHER_FORECAST")
                .getList(this::getFromResultRow);
    }

    private WeatherForecast getFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        int minimumTemperature = row.getInt(COLUMN_MINIMUM_TEMPERATURE);
        int maximumTemperature = row.getInt(COLUMN_MAXIMUM_TEMPERATURE);
        int minimumWindSpeed = row.getInt(COLUMN_MINIMUM_WIND_SPEED);
        int maximumWindSpeed = row.getInt(COLUMN_MAXIMUM_WIND_SPEED);
        Date startTime = row.getDate(COLUMN_START_TIME);

        // Types are looked up by the id just read, so each forecast gets only its own linked rows.
        List<WeatherForecastType> types = getWeatherTypesForForecast(id);
        return new WeatherForecast(id, minimumTemperature, maximumTemperature, minimumWindSpeed, maximumWindSpeed, startTime, types);
    }

    private List<WeatherForecastType> getWeatherTypesForForecast(int forecastId) {
        return Query.selectAllFrom("WEATHER_FORECAST_TYPE")
            .where(QueryColumn.column(COLUMN_FORECAST_ID, forecastId))
            .getList(this::getForecastTypeFromResultRow);
    }

    private WeatherForecastType getForecastTypeFromResultRow(ResultRow row) {
        // getEnum converts the stored column value back into a WeatherType constant.
        WeatherType weatherType = row.getEnum(COLUMN_WEATHER_TYPE, WeatherType.class);
        int probability = row.getInt(COLUMN_PROBABILITY);
        return new WeatherForecastType(weatherType, probability);
    }
}
