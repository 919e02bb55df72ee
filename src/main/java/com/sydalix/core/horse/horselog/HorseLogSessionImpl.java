/*
 * Carries out the log session. Writes are handed to TaskScheduler, so formatting and storing run
 * as an async task rather than in the caller's call. Reads fetch HorseLog records from the
 * repository and turn them into HorseLogInfo through the transformer. Counts are passed to the
 * search session.
 */
package com.sydalix.core.horse.horselog;

import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.common.HorseLogType;
import com.sydalix.core.player.ECPlayer;

import java.text.MessageFormat;
import java.util.List;

public class HorseLogSessionImpl implements HorseLogSession {

    @Service
    private HorseLogRepository horseLogRepository;
    @Service
    private HorseLogTransformer horseLogTransformer;
    @Service
    private HorseLogSearchSession horseLogSearchSession;


    public HorseLogSessionImpl() {
    }


    @Override
    public void logHorseEvent(int horseId, ECPlayer player, HorseLogType logType, String message, Object... params) {
        // Returns before the log is stored, so a read or count made straight after may not include
        // it yet.
        TaskScheduler.executeAsyncTask(() -> logEventImpl(horseId, player, logType, message, params));
    }


    private void logEventImpl(int horseId, ECPlayer player, HorseLogType logType, String message, Object[] params) {
        // MessageFormat fills placeholders such as {0} from params, e.g. "fed {0}" with "hay"
        // gives "fed hay"; a single quote in the message acts as a quote character, not as literal
        // text.
        message = MessageFormat.format(message, params);
        // The id is 0 until HorseLogDatabase.create stores the generated key through setId; the
        // time is epoch milliseconds.
        HorseLog horseLog = new HorseLog(0, horseId, player.getId(), System.currentTimeMillis(), logType, message);
        horseLogRepository.add(horseLog);
    }


    @Override
    public List<HorseLogInfo> retrieveLogsForHorse(int horseId) {
        List<HorseLog> logs = horseLogRepository.findLogsByHorseId(horseId);
        return horseLogTransformer.transformHorseLogsToInfoList(logs);
    }


    @Override
    public List<HorseLogInfo> retrieveLogsForPlayer(int playerId) {
        List<HorseLog> logs = horseLogRepository.findLogsByPlayerId(playerId);
        return horseLogTransformer.transformHorseLogsToInfoList(logs);
    }


    @Override
    public int getCountOfLogs(HorseLogSearchDto horseLogSearchDto) {
        return horseLogSearchSession.countHorseLogs(horseLogSearchDto);
    }

}
