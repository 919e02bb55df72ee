/*
 * Binds log writes, counts and reads to the single horse given to the constructor and hands each
 * of them to a statically injected HorseLogSession. A count over a past duration is turned into a
 * since date and then takes the same search path as a count since a date.
 */
package com.sydalix.core.horse.horselog;

import com.sydalix.cdi.Service;
import com.sydalix.common.HorseLogType;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.player.ECPlayer;

import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class HorseLogAccessor extends AbstractHorseAccessor {

    @Service
    private static HorseLogSession horseLogSession;


    public HorseLogAccessor(EQHorse horse) {
        super(horse);
    }


    public void log(ECPlayer player, HorseLogType type, String message, Object... params) {
        horseLogSession.logHorseEvent(horse.getId(), player, type, message, params);
    }


    public int getCountOfLogsInPastDuration(List<String> logTypes, Duration pastDuration) {
        // The duration is negated before the offset so the cutoff lies in the past, e.g. one hour
        // becomes the point one hour before now.
        return getCountOfLogsSince(logTypes, DateUtils.futureDurationOffset(pastDuration.negated()));
    }


    public int getCountOfLogsSince(List<String> logTypes, Date since) {
        HorseLogSearchDto search = new HorseLogSearchDto(horse.getId(), null, buildLogTypesList(logTypes), since);
        return horseLogSession.getCountOfLogs(search);
    }


    private List<HorseLogType> buildLogTypesList(List<String> logTypes) {
        // Null or empty gives an empty list, which HorseLogRepository.searchHorseLog treats as no
        // log type filter, so every type is counted.
        if (logTypes == null || logTypes.isEmpty()) {
            return Collections.emptyList();
        }
        // HorseLogType.valueOf throws IllegalArgumentException for any name that matches no
        // constant.
        return logTypes.stream()
                .map(HorseLogType::valueOf)
                .toList();
    }


    public List<HorseLogInfo> getAll() {
        return horseLogSession.retrieveLogsForHorse(horse.getId());
    }

}
