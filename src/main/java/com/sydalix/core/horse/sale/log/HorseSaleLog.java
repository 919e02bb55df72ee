/*
 * Stores one horse sale as horse id, player id, timestamp and an optional value. It is keyed and
 * compared by its id, the one field that can change after construction.
 */
package com.sydalix.core.horse.sale.log;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

/**
 * One sale of a horse by a player; the sale value may be null. The id is zero until the database
 * assigns one on insert.
 */
public class HorseSaleLog implements RepositoryEntity<Integer> {

    private int id;
    private final int horseId;
    private final int playerId;
    private final long timeStamp;
    /**
     * Boxed Double; assigning a null from getSaleValue to a double throws NullPointerException, so
     * callers check for null first.
     */
    private final Double saleValue;

    public HorseSaleLog(int id, int horseId, int playerId, long timeStamp, Double saleValue) {
        this.id = id;
        this.horseId = horseId;
        this.playerId = playerId;
        this.timeStamp = timeStamp;
        this.saleValue = saleValue;
    }

    @Override
    public Integer getKey() {
        return getId();
    }

    public int getId() {
        return id;
    }

    /**
     * Also changes hashCode, since both it and equals read only the id.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getHorseId() {
        return horseId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public Double getSaleValue() {
        return saleValue;
    }

    /**
     * Uses getClass rather than instanceof, so a subclass instance never equals a HorseSaleLog
     * with the same id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HorseSaleLog that = (HorseSaleLog) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
