/*
 * Generates daily weather forecasts ahead of time and stores them. A run starts one day after the
 * newest stored forecast, or at the last local midnight when none exist. It then builds one
 * forecast per day while the date is less than two weeks ahead, and adds them all to the
 * repository. Each day's temperature and wind ranges come from two seasonal rolls each, ordered
 * into minimum and maximum. Its weather types come from three weighted draws over all WeatherType
 * values. A lock makes overlapping runs skip instead of wait.
 */
package com.sydalix.core.weather;

import com.sydalix.base.database.TransactionManagement;
import com.sydalix.cdi.Service;
import com.sydalix.common.ApplicationConstants;
import com.sydalix.common.season.Season;
import com.sydalix.common.season.Seasons;
import com.sydalix.common.util.DateUtils;
import com.sydalix.common.util.ListUtils;
import com.sydalix.common.util.MapUtils;
import com.sydalix.common.util.WeightedListItem;
import com.sydalix.logging.Log;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.locks.ReentrantLock;

@TransactionManagement
public class WeatherGenerationSessionImpl implements WeatherGenerationSession {

    @Service
    private WeatherForecastRepository weatherForecastRepository;

    @Service
    private Seasons seasons;

    @Service
    private TemperatureCalculator temperatureCalculator;

    @Service
    private WindSpeedCalculator windSpeedCalculator;

    private final ReentrantLock weatherGenerationLock = new ReentrantLock();

    @Override
    public void generateWeatherForecasts() {
        // tryLock returns at once, so a concurrent second call only logs a warning instead of
        // generating the same days again. The unlock in finally keeps a failing run from blocking
        // later ones.
        if (weatherGenerationLock.tryLock()) {
            try {
                Date startFromDate = getDateToStartFrom();
                log.debug("Generating weather forecasts, starting from {}", startFromDate);
                List<WeatherForecast> generated = generateWeatherForecastsFromDate(startFromDate);
                weatherForecastRepository.add(generated);
                log.debug("Generated {} weather forecasts", generated.size());
            } finally {
                weatherGenerationLock.unlock();
            }
        } else {
            log.warn("There was an attempt to generate weather when weather was currently getting generated");
        }
    }

    private Date getDateToStartFrom() {
        Optional<WeatherForecast> latestWeather = weatherForecastRepository.findLatestWeather();
        // one day after the latest forecast
        return latestWeather
                .map(weatherForecast -> DateUtils.futureMillisOffset(weatherForecast.getStartTime(), ApplicationConstants.MILLISECONDS_IN_DAY))
                .orElseGet(this::getLastMidnight);
    }

    /**
     * Used only when nothing is stored. Clearing the time fields of a default-time-zone calendar
     * gives today's 00:00, so the first run includes today.
     */
    private Date getLastMidnight() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        return calendar.getTime();
    }

    private List<WeatherForecast> generateWeatherForecastsFromDate(Date startFromDate) {
        List<WeatherForecast> generated = new LinkedList<>();
        Date currentDate = startFromDate;
        // Because each run resumes after the newest stored day, daily runs only top up the
        // two-week window. If the start date is already that far ahead, an empty list is generated
        // and added.
        while (isDateWithinGenerationLimit(currentDate)) {
            Season season = seasons.getSeasonAtTime(currentDate);
            int temp1 = getRandomTemperatureForSeason(season);
            int temp2 = getRandomTemperatureForSeason(season);
            // Rolling twice and ordering the pair keeps minimum <= maximum, even when either roll
            // is extreme.
            int minimumTemperature = Math.min(temp1, temp2);
            int maximumTemperature = Math.max(temp1, temp2);
            int wind1 = getRandomWindSpeedForSeason(season);
            int wind2 = getRandomWindSpeedForSeason(season);
            int minimumWindSpeed = Math.min(wind1, wind2);
            int maximumWindSpeed = Math.max(wind1, wind2);
            List<WeatherForecastType> types = generateTypes(season);
            // The id 0 is replaced with the generated key when the database create call stores
            // this forecast.
            WeatherForecast weatherEvent = new WeatherForecast(0, minimumTemperature, maximumTemperature, minimumWindSpeed, maximumWindSpeed, currentDate, types);
            generated.add(weatherEvent);
            // advance by one day
            currentDate = new Date(currentDate.getTime() + ApplicationConstants.MILLISECONDS_IN_DAY);
        }
        return generated;
    }

    private List<WeatherForecastType> generateTypes(Season season) {
        Map<WeatherType, Integer> weatherTypeMap = new EnumMap<>(WeatherType.class);
        // Draws are made with replacement, so a day holds one to three distinct types.
        // MapUtils.safeAdd records each draw in the EnumMap, and each map value becomes that
        // entry's probability. Example: draws RAIN, CLOUD, RAIN give two entries, listed in enum
        // declaration order.
        for (int i = 0; i < 3; i++) {
            WeatherType type = getRandomWeatherTypeForSeason(season);
            MapUtils.safeAdd(weatherTypeMap, type);
        }
        return weatherTypeMap.entrySet().stream()
                .map(me -> new WeatherForecastType(me.getKey(), me.getValue()))
                .toList();
    }

    private boolean isDateWithinGenerationLimit(Date date) {
        // two weeks ahead
        return DateUtils.millisUntil(date) < 1209600000L;
    }

    /**
     * Adapts a weather type and its season weight to the interface used by
     * ListUtils.getRandomWeightedItem.
     */
    record WeatherTypeWithProbability(WeatherType weatherType, int weight) implements WeightedListItem {

        @Override
        public int getWeight() {
            return this.weight();
        }
    }

    private WeatherType getRandomWeatherTypeForSeason(Season season) {
        // Every WeatherType is offered, weighted by its own WeatherProbability visitor for the
        // season, and the list is rebuilt for each draw.
        List<WeatherTypeWithProbability> list = Arrays.stream(WeatherType.values())
            .map(weatherType -> buildProbabilityForSeason(weatherType, season))
            .toList();

        WeatherTypeWithProbability randomWeatherType = ListUtils.getRandomWeightedItem(list);
        log.debug("Scheduling {} for season {}", randomWeatherType.weatherType().getTranslatedName(), season.getType().getTranslatedName());
        return randomWeatherType.weatherType();
    }

    private WeatherTypeWithProbability buildProbabilityForSeason(WeatherType weatherType, Season season) {
        WeatherProbability weatherProbability = weatherType.getWeatherProbability();
        // The visitor's Integer is unboxed into the record's int, so the visitor must return a
        // non-null value.
        Integer probability = season.accept(weatherProbability);
        return new WeatherTypeWithProbability(weatherType, probability);
    }

    private int getRandomTemperatureForSeason(Season season) {
        // Both calculators are season visitors, so accept dispatches to the visit method for the
        // season's concrete type.
        return season.accept(temperatureCalculator);
    }

    private int getRandomWindSpeedForSeason(Season season) {
        return season.accept(windSpeedCalculator);
    }

    /**
     * Although declared last, this static logger is initialised when the class loads, before any
     * method uses it.
     */
    private static final Log log = Log.getLogger(WeatherGenerationSessionImpl.class.getName());

}
