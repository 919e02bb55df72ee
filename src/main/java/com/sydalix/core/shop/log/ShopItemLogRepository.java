/*
 * Repository over ShopItemLogDatabase that adds two searches for purchase logs of one shop item
 * from a given date onward, one of them narrowed to a single player. Each search starts a fresh
 * query from createSearchQuery, adds equality and time conditions, and returns every match through
 * many().
 */
package com.sydalix.core.shop.log;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositorySearchQuery;
import com.sydalix.cdi.Service;

import java.util.Date;
import java.util.List;

public class ShopItemLogRepository extends Repository<ShopItemLog, Integer> {

    @Service
    private ShopItemLogDatabase shopItemLogDatabase;

    @Override
    protected RepositoryDatasource<ShopItemLog, Integer> getDatasource() {
        return shopItemLogDatabase;
    }

    /**
     * The time bound is inclusive: a log stamped exactly at sinceDate.getTime() is kept. sinceDate
     * must be non-null because the filter calls getTime on it.
     */
    public List<ShopItemLog> findLogsByShopItemId(int shopItemId, Date sinceDate) {
        RepositorySearchQuery<ShopItemLog> searchQuery = createSearchQuery();
        searchQuery.mappedEquals(ShopItemLog::getShopItemId, shopItemId);
        searchQuery.filter(l -> l.getTimeStamp() >= sinceDate.getTime());
        return searchQuery.many();
    }

    /**
     * Adds a player-id match to the same inclusive date filter, so only that player's purchases of
     * the item are returned.
     */
    public List<ShopItemLog> findLogsByShopItemAndPlayer(int shopItemId, int playerId, Date sinceDate) {
        RepositorySearchQuery<ShopItemLog> searchQuery = createSearchQuery();
        searchQuery.mappedEquals(ShopItemLog::getShopItemId, shopItemId);
        searchQuery.mappedEquals(ShopItemLog::getPlayerId, playerId);
        searchQuery.filter(l -> l.getTimeStamp() >= sinceDate.getTime());
        return searchQuery.many();
    }
}
