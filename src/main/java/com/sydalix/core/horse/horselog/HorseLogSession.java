/*
 * Contract used by HorseLogAccessor: record an event with format parameters, read logs resolved to
 * HorseLogInfo by horse or by player, and count the logs that match a search.
 */
package com.sydalix.core.horse.horselog;

import com.sydalix.common.HorseLogType;
import com.sydalix.core.player.ECPlayer;

import java.util.List;

public interface HorseLogSession {

    void logHorseEvent(int horseId, ECPlayer player, HorseLogType logType, String message, Object... params);

    List<HorseLogInfo> retrieveLogsForHorse(int horseId);

    List<HorseLogInfo> retrieveLogsForPlayer(int playerId);

    int getCountOfLogs(HorseLogSearchDto horseLogSearchDto);

}
