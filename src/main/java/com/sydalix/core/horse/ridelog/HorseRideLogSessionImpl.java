/*
 * Implements the ride-log session on top of HorseRideLogRepository. Each total-time query fetches
 * the logs overlapping the window, clips each log to the window and sums the clipped milliseconds
 * into a Duration; the overloads without bounds pass null for both, which disables filtering and
 * clipping. Last-ride queries fetch every matching log and pick one by start time.
 */
package com.sydalix.core.horse.ridelog;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;

import java.time.Duration;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Optional;

public class HorseRideLogSessionImpl implements HorseRideLogSession {


    @Service private HorseRideLogRepository horseRideLogRepository;


    @Override
    public void logHorseRide(EQHorse horse, ECPlayer player, Date startTime, Date endTime) {
        // Start and end are stored as epoch milliseconds taken from Date.getTime.
        HorseRideLog newLog = new HorseRideLog(0,
                horse.getId(),
                player.getId(),
                startTime.getTime(),
                endTime.getTime());
        horseRideLogRepository.add(newLog);

    }

    @Override
    public Duration getHorsesTotalRideTime(int horseId) {
        // Null bounds make the repository skip its date filter and let each log count at its full
        // recorded length.
        return getHorsesTotalRideTime(horseId, null, null);
    }

    @Override
    public Duration getHorsesTotalRideTime(int horseId, Date startTime, Date endTime) {
        List<HorseRideLog> horseLogs = horseRideLogRepository.findAllRideLogsByHorse(horseId, startTime, endTime);
        return countTotalDurationForLogs(horseLogs, startTime, endTime);
    }

    @Override
    public Duration getPlayersTotalRideTime(ECPlayer player) {
        return getPlayersTotalRideTime(player, null, null);
    }

    @Override
    public Duration getPlayersTotalRideTime(ECPlayer player, Date startTime, Date endTime) {
        List<HorseRideLog> playerLogs = horseRideLogRepository.findAllRideLogsByPlayer(player.getId(), startTime, endTime);
        return countTotalDurationForLogs(playerLogs, startTime, endTime);
    }

    @Override
    public Duration getHorsesTotalRideTimeWithPlayer(int horseId, ECPlayer player) {
        return getHorsesTotalRideTimeWithPlayer(horseId, player, null, null);
    }

    @Override
    public Duration getHorsesTotalRideTimeWithPlayer(int horseId, ECPlayer player, Date startTime, Date endTime) {
        List<HorseRideLog> logs = horseRideLogRepository.findAllRideLogsByHorseAndPlayer(horseId, player.getId(), startTime, endTime);
        return countTotalDurationForLogs(logs, startTime, endTime);
    }

    private Duration countTotalDurationForLogs(List<HorseRideLog> logs, Date startDate, Date endDate) {
        // Summing clipped spans means a ride crossing a window edge contributes only its inside
        // part, and overlapping rides are each added rather than merged.
        long totalMillis = logs.stream().mapToLong(l -> calculateLogDurationWithinLimits(l, startDate, endDate)).sum();
        return Duration.ofMillis(totalMillis);
    }

    /**
     * Trims a log to the window before measuring it: a ride from 9:30 to 10:30 with window 10:00
     * to 11:00 counts 10:00 to 10:30, thirty minutes, while a null bound leaves that side of the
     * log as recorded.
     */
    private long calculateLogDurationWithinLimits(HorseRideLog log, Date startDate, Date endDate) {
        long startToUse = startDate != null ? Math.max(log.getStartTime(), startDate.getTime()) : log.getStartTime();
        long endToUse = endDate != null ? Math.min(log.getEndTime(), endDate.getTime()) : log.getEndTime();
        return endToUse - startToUse;
    }

    @Override
    public Optional<Date> getHorsesLastRideTime(int horseId) {
        List<HorseRideLog> horseLogs = horseRideLogRepository.findAllRideLogsByHorse(horseId);
        return getMostRecentEndDate(horseLogs);
    }

    @Override
    public Optional<Date> getPlayersLastRideTime(ECPlayer player) {
        List<HorseRideLog> playerLogs = horseRideLogRepository.findAllRideLogsByPlayer(player.getId());
        return getMostRecentEndDate(playerLogs);
    }

    @Override
    public Optional<Date> getHorsesLastRideTimeWithPlayer(int horseId, ECPlayer player) {
        List<HorseRideLog> logs = horseRideLogRepository.findAllRideLogsByHorseAndPlayer(horseId, player.getId());
        return getMostRecentEndDate(logs);
    }

    /**
     * Chooses the log with the latest start time and returns that log's end time as a Date; an
     * empty list gives an empty Optional.
     */
    private Optional<Date> getMostRecentEndDate(List<HorseRideLog> logs) {
        return logs.stream()
                .max(Comparator.comparingLong(HorseRideLog::getStartTime))
                .map(HorseRideLog::getEndTime)
                .map(Date::new);
    }
}
