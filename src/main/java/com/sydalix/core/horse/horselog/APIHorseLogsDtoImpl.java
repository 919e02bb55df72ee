/*
 * Exposes one horse's logs to API callers both as a read-only list and as log counts. Counts go to
 * the accessor on every call, while list access loads all logs once through ensureAllLogsLoaded
 * and keeps them, so this instance does not show logs added after its first get or size. The
 * closure form of the count runs a Groovy closure against a fresh search request, then counts by
 * duration or by date.
 */
package com.sydalix.core.horse.horselog;

import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APIHorseLogDto;
import com.sydalix.api.common.APIHorseLogsDto;
import com.sydalix.api.common.APIHorseLogsSearchRequestDto;
import com.sydalix.core.player.APIPlayerDtoImpl;

import groovy.lang.Closure;

import java.util.AbstractList;
import java.util.Date;
import java.util.List;

public class APIHorseLogsDtoImpl extends AbstractList<APIHorseLogDto> implements APIHorseLogsDto {

    private final HorseLogAccessor horseLogAccessor;
    // Loaded lazily on first list access
    private List<HorseLogInfo> allLogs = null;


    public APIHorseLogsDtoImpl(HorseLogAccessor horseLogAccessor) {
        this.horseLogAccessor = horseLogAccessor;
    }


    @Override
    public int getCountOfLogs(Closure<?> closure) {
        APIHorseLogsSearchRequestDto request = buildSearchRequest(closure);
        // A past duration wins over a since date; if the closure sets both, since is ignored.
        if (request.getPastDuration() != null) {
            return getCountOfLogs(request.getLogTypes(), request.getPastDuration());
        }
        else {
            return getCountOfLogs(request.getLogTypes(), request.getSince());
        }
    }


    @Override
    public int getCountOfLogs(List<String> logTypes, APIDurationDto pastDuration) {
        return horseLogAccessor.getCountOfLogsInPastDuration(logTypes, pastDuration.getDuration());
    }


    @Override
    public int getCountOfLogs(List<String> logTypes, Date since) {
        return horseLogAccessor.getCountOfLogsSince(logTypes, since);
    }


    private APIHorseLogsSearchRequestDto buildSearchRequest(Closure<?> closure) {
        APIHorseLogsSearchRequestDto request = new APIHorseLogsSearchRequestDto();
        closure.setDelegate(request);
        // DELEGATE_FIRST makes names assigned inside the closure resolve to the request before the
        // closure's owner, so they fill the request.
        closure.setResolveStrategy(Closure.DELEGATE_FIRST);
        closure.call();
        return request;
    }


    @Override
    public APIHorseLogDto get(int index) {
        ensureAllLogsLoaded();
        HorseLogInfo log = allLogs.get(index);
        // The horse slot is passed as null; the player is wrapped for the API and the log type is
        // passed as its enum name.
        return new APIHorseLogDto(new APIPlayerDtoImpl(log.player()), null, log.time(), log.type().name(), log.message());
    }

    @Override
    public int size() {
        ensureAllLogsLoaded();
        return allLogs.size();
    }


    /**
     * Every list access calls this, so the first get or size triggers the one load and the rest
     * reuse it.
     */
    private void ensureAllLogsLoaded() {
        if (allLogs == null) {
            allLogs = horseLogAccessor.getAll();
        }
    }
}
