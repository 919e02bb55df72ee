/*
 * Records one operation attempt as a repository entity keyed by an integer id. It holds the
 * operation, horse and player ids, when the attempt happened and whether it succeeded. Every field
 * except the id is final, and equality and hashing rely on the id only.
 */
package com.sydalix.core.operation.log;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

/**
 * One attempt of an operation on a horse by a player. The id is set once the row is inserted.
 */
public class OperationLog implements RepositoryEntity<Integer> {
    /**
     * Left non-final so setId can replace it after construction; getKey and getId both return it.
     */
    private int id;
    private final int operationId;
    private final int horseId;
    private final int playerId;
    private final long timeStamp;
    private final boolean success;

    public OperationLog(int id,
                        int operationId,
                        int horseId,
                        int playerId,
                        long timeStamp,
                        boolean success) {
        this.id = id;
        this.operationId = operationId;
        this.horseId = horseId;
        this.playerId = playerId;
        this.timeStamp = timeStamp;
        this.success = success;
    }

    @Override
    public Integer getKey() {
        return id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOperationId() {
        return operationId;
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

    public boolean isSuccess() {
        return success;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OperationLog that = (OperationLog) o;
        // Compares ids only, so logs built with the same id are equal whatever their outcome or
        // time. Set the id before adding a log to a hash-based collection.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
