/*
 * Records one sales barn purchase as a repository entity keyed by integer id, with the buying
 * player, an optional group id and a time stamp. Only the id can change after construction.
 */
package com.sydalix.core.salesbarn.log;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

/**
 * One purchase a player made at a sales barn; the id is zero until the database assigns one on
 * insert.
 */
public class SalesBarnPurchaseLog implements RepositoryEntity<Integer> {

    private int id;
    private final int playerId;
    /**
     * Boxed so a purchase with no group can hold null; getGroupId returns it unchanged.
     */
    private final Integer groupId;
    private final long timeStamp;

    public SalesBarnPurchaseLog(int id, int playerId, Integer groupId, long timeStamp) {
        this.id = id;
        this.playerId = playerId;
        this.groupId = groupId;
        this.timeStamp = timeStamp;
    }

    @Override
    public Integer getKey() {
        return getId();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPlayerId() {
        return playerId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SalesBarnPurchaseLog that = (SalesBarnPurchaseLog) o;
        // Equality and hashing follow the id alone, so logs created with the same id compare
        // equal.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
