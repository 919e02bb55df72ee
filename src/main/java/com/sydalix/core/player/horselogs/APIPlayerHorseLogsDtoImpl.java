/*
 * Exposes one player's horse logs to the public API. As a read-only list, it loads every log for
 * the player once and converts an entry to an APIHorseLogDto each time it is read. The count
 * methods query PlayerHorseLogAccessor afresh on each call. The Closure form lets a Groovy script
 * fill in a search request whose settings choose between counting over a past duration and
 * counting since a date.
 */
package com.sydalix.core.player.horselogs;

import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APIHorseLogDto;
import com.sydalix.api.common.APIHorseLogsSearchRequestDto;
import com.sydalix.api.common.APIPlayerHorseLogsDto;
import com.sydalix.core.horse.APIHorseDtoImpl;
import com.sydalix.core.horse.horselog.HorseLogInfo;

import groovy.lang.Closure;

import java.util.AbstractList;
import java.util.Date;
import java.util.List;

public class APIPlayerHorseLogsDtoImpl extends AbstractList<APIHorseLogDto> implements APIPlayerHorseLogsDto {
    private final PlayerHorseLogAccessor playerHorseLogAccessor;

    private List<HorseLogInfo> allLogs = null;

    public APIPlayerHorseLogsDtoImpl(final PlayerHorseLogAccessor playerHorseLogAccessor) {
        this.playerHorseLogAccessor = playerHorseLogAccessor;
    }

    @Override
    public int getCountOfLogs(final Closure<?> closure) {
        final APIHorseLogsSearchRequestDto request = buildSearchRequest(closure);
        // A past duration takes precedence; the since date is used only when no duration was set.
        if (request.getPastDuration() != null) {
            return playerHorseLogAccessor.getCountOfLogsInPastDuration(request.getLogTypes(), request.getPastDuration().getDuration());
        }
        return getCountOfLogs(request.getLogTypes(), request.getSince());
    }

    @Override
    public int getCountOfLogs(final List<String> logTypes, final APIDurationDto pastDuration) {
        return playerHorseLogAccessor.getCountOfLogsInPastDuration(logTypes, pastDuration.getDuration());
    }

    @Override
    public int getCountOfLogs(final List<String> logTypes, final Date since) {
        return playerHorseLogAccessor.getCountOfLogsSince(logTypes, since);
    }

    private APIHorseLogsSearchRequestDto buildSearchRequest(final Closure<?> closure) {
        final APIHorseLogsSearchRequestDto request = new APIHorseLogsSearchRequestDto();
        // With the request as delegate and DELEGATE_FIRST, unqualified names in the script resolve
        // against the request before the closure's owner, so assignments fill in the request.
        closure.setDelegate(request);
        closure.setResolveStrategy(Closure.DELEGATE_FIRST);
        closure.call();
        return request;
    }

    @Override
    public APIHorseLogDto get(final int i) {
        ensureAllLogsLoaded();
        final HorseLogInfo log = allLogs.get(i);
        // The first DTO argument is always null, and the log type is passed as its enum constant
        // name.
        return new APIHorseLogDto(null, new APIHorseDtoImpl(log.horse()), log.time(), log.type().name(), log.message());
    }

    @Override
    public int size() {
        ensureAllLogsLoaded();
        return allLogs.size();
    }

    private void ensureAllLogsLoaded() {
        if (allLogs == null) {
            allLogs = playerHorseLogAccessor.getAll();
        }
    }
}
