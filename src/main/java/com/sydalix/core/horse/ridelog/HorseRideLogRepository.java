/*
 * Query layer over ride logs supplied by HorseRideLogDatabase, offering lookups by horse, by
 * player or by both, each with an optional time window. Logs are indexed by horse id, so the
 * unwindowed horse lookup goes through that index while player-based lookups use predicates;
 * windowed variants build a search query, add the id filters and then the shared date filter.
 */
package com.sydalix.core.horse.ridelog;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositorySearchQuery;
import com.sydalix.cdi.Service;

import java.util.Date;
import java.util.List;
import java.util.function.Function;

public class HorseRideLogRepository extends Repository<HorseRideLog, Integer> {

    @Service private HorseRideLogDatabase horseRideLogDatabase;

    @Override
    protected RepositoryDatasource<HorseRideLog, Integer> getDatasource() {
        return horseRideLogDatabase;
    }

    @Override
    protected Function<HorseRideLog, Object> getIndexFunction() {
        return HorseRideLog::getHorseId;
    }

    public List<HorseRideLog> findAllRideLogsByHorse(int horseId) {
        return findListByIndexKey(horseId);
    }

    public List<HorseRideLog> findAllRideLogsByHorse(int horseId, Date start, Date end) {
        RepositorySearchQuery<HorseRideLog> query = createSearchQuery();
        query.filter(hrl -> hrl.getHorseId() == horseId);
        dateFilter(query, start, end);
        return query.many();
    }

    public List<HorseRideLog> findAllRideLogsByPlayer(int playerId) {
        return findListByPredicates(hrl -> hrl.getPlayerId() == playerId);
    }

    public List<HorseRideLog> findAllRideLogsByPlayer(int playerId, Date start, Date end) {
        RepositorySearchQuery<HorseRideLog> query = createSearchQuery();
        query.filter(hrl -> hrl.getPlayerId() == playerId);
        dateFilter(query, start, end);
        return query.many();
    }

    public List<HorseRideLog> findAllRideLogsByHorseAndPlayer(int horseId, int playerId) {
        return findListByPredicates(hrl -> hrl.getHorseId() == horseId, hrl -> hrl.getPlayerId() == playerId);
    }

    public List<HorseRideLog> findAllRideLogsByHorseAndPlayer(int horseId, int playerId, Date start, Date end) {
        RepositorySearchQuery<HorseRideLog> query = createSearchQuery();
        query.filter(hrl -> hrl.getHorseId() == horseId);
        query.filter(hrl -> hrl.getPlayerId() == playerId);
        dateFilter(query, start, end);
        return query.many();
    }

    /**
     * Keeps logs that overlap the window, bounds inclusive, rather than only those lying wholly
     * inside it: with start 10:00 and end 11:00, a ride from 9:30 to 10:15 passes since it ends
     * after 10:00 and starts before 11:00. A null bound adds no filter on that side.
     */
    private void dateFilter(RepositorySearchQuery<HorseRideLog> query, Date start, Date end) {
        if (start != null) {
            query.filter(hrl -> hrl.getEndTime() >= start.getTime());
        }
        if (end != null) {
            query.filter(hrl -> hrl.getStartTime() <= end.getTime());
        }
    }
}
