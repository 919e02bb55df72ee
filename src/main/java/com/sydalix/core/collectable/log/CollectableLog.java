/*
 * Records a single find of a collectable by a player at a timestamp, keyed for the repository by
 * its id. Only the id is mutable, so the row can be built before insert and given its key
 * afterwards.
 */
package com.sydalix.core.collectable.log;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

/**
 * One time a player found a collectable. The id is set once the row is inserted.
 */
public class CollectableLog implements RepositoryEntity<Integer> {

    private int id;
    private final int collectableId;
    private final int playerId;
    private final long timeStamp;

    public CollectableLog(int id, int collectableId, int playerId, long timeStamp) {
        this.id = id;
        this.collectableId = collectableId;
        this.playerId = playerId;
        this.timeStamp = timeStamp;
    }

    @Override
    public Integer getKey() {
        return getId();
    }

    public int getId() {
        return id;
    }

    /**
     * Changes the value that getKey, equals and hashCode return, so a log stored in a hash set or
     * map before setId is no longer found under its new id.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getCollectableId() {
        return collectableId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CollectableLog that = (CollectableLog) o;
        // Identity rests on id alone, so two logs built with the same id before insert compare
        // equal whatever collectable, player or time they hold.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
