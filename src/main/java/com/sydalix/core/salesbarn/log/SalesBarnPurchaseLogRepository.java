/*
 * Keeps purchase log entries in the base repository, indexed by player, and finds a player's
 * newest entry within one group.
 */
package com.sydalix.core.salesbarn.log;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.Comparator;
import java.util.Optional;
import java.util.function.Function;

public class SalesBarnPurchaseLogRepository extends Repository<SalesBarnPurchaseLog, Integer> {

    @Service
    private SalesBarnPurchaseLogDatabase salesBarnPurchaseLogDatabase;

    @Override
    protected RepositoryDatasource<SalesBarnPurchaseLog, Integer> getDatasource() {
        return salesBarnPurchaseLogDatabase;
    }

    @Override
    protected Function<SalesBarnPurchaseLog, Object> getIndexFunction() {
        // Entries are indexed by player id, and findMostRecentByPlayer uses this key with
        // findListByIndexKey.
        return SalesBarnPurchaseLog::getPlayerId;
    }

    public Optional<SalesBarnPurchaseLog> findMostRecentByPlayer(final int playerId, final int groupId) {
        return findListByIndexKey(playerId)
                .stream()
                .filter(l -> (l.getGroupId() != null && l.getGroupId() == groupId))
                .max(Comparator.comparing(SalesBarnPurchaseLog::getTimeStamp));
    }
}
