/*
 * Counts and lists one player's horse logs through the shared HorseLogSession. Both count paths
 * end in a HorseLogSearchDto for this player, built from the log types and a start date. A past
 * duration becomes that start date by negating it, so a one-hour duration becomes minus one hour,
 * and passing it to DateUtils.futureDurationOffset.
 */
package com.sydalix.core.player.horselogs;

import com.sydalix.cdi.Service;
import com.sydalix.common.HorseLogType;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.horse.horselog.HorseLogInfo;
import com.sydalix.core.horse.horselog.HorseLogSearchDto;
import com.sydalix.core.horse.horselog.HorseLogSession;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;

import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PlayerHorseLogAccessor extends AbstractPlayerAccessor {
    @Service
    private static HorseLogSession horseLogSession;

    public PlayerHorseLogAccessor(final CorePlayer player) {
        super(player);
    }

    public int getCountOfLogsInPastDuration(final List<String> logTypes, final Duration pastDuration) {
        return getCountOfLogsSince(logTypes, DateUtils.futureDurationOffset(pastDuration.negated()));
    }

    public int getCountOfLogsSince(final List<String> logTypes, final Date since) {
        final HorseLogSearchDto search = new HorseLogSearchDto(null, player.getId(), buildLogTypesList(logTypes), since);
        return horseLogSession.getCountOfLogs(search);
    }

    private List<HorseLogType> buildLogTypesList(final List<String> logTypes) {
        // Null or empty input gives an empty type list. Any other names must match HorseLogType
        // constants exactly, because valueOf throws IllegalArgumentException for an unknown name.
        if (logTypes == null || logTypes.isEmpty()) {
            return Collections.emptyList();
        }
        return logTypes.stream()
                .map(HorseLogType::valueOf)
                .toList();
    }

    public List<HorseLogInfo> getAll() {
        return horseLogSession.retrieveLogsForPlayer(player.getId());
    }
}
