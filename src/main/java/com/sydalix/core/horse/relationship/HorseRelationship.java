/*
 * Holds one directed relationship from one horse toward another: an interaction count, the last
 * interaction time and a friendliness value, keyed by the ordered pair of horse ids. The key is
 * fixed at construction while the other three fields change through setters. Changes made with the
 * setters are persisted only when save is called, which passes the whole record to the
 * repository's update.
 */
package com.sydalix.core.horse.relationship;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;

public class HorseRelationship implements RepositoryEntity<HorseRelationshipKey>
{
    private final HorseRelationshipKey key;
    private int interactions;
    private long lastInteractionTime;
    private double friendlinessTowards;

    public HorseRelationship(int horseId, int targetHorseId, int interactions,
                             long lastInteractionTime, double friendlinessTowards)
    {
        this.friendlinessTowards = friendlinessTowards;
        // The key keeps the ids in order, so (3, 7) and (7, 3) are two separate records.
        key = new HorseRelationshipKey(horseId, targetHorseId);
        this.interactions = interactions;
        this.lastInteractionTime = lastInteractionTime;
    }

    @Override public HorseRelationshipKey getKey() { return key; }
    public int getHorseId() { return getKey().horseId(); }
    public int getTargetHorseId() { return getKey().targetHorseId(); }

    public int getInteractions() { return interactions; }
    public void setInteractions(int interactions) { this.interactions = interactions; }

    public long getLastInteractionTime() { return lastInteractionTime; }
    public void setLastInteractionTime(long lastInteractionTime) {
        this.lastInteractionTime = lastInteractionTime;
    }

    public double getFriendlinessTowards() {
        return friendlinessTowards;
    }

    public void setFriendlinessTowards(double friendlinessTowards) {
        this.friendlinessTowards = friendlinessTowards;
    }

    @Override public void save()
    {
        Services.getService(HorseRelationshipRepository.class).update(this);
    }
}
