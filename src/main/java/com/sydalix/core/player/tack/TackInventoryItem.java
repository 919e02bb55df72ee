/*
 * Base entity for one owned piece of tack, keyed in repositories by its UUID. The owner, the tack
 * definition ID and the UUID are fixed at construction. Wear and fit quality can change with use.
 */
package com.sydalix.core.player.tack;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.UUID;

/**
 * A base class that stores the very basic requirements of a horse tack inventory item.
 */
public abstract class TackInventoryItem implements RepositoryEntity<UUID> {

    private final UUID uuid;
    private final int playerId;
    private final int tackId;
    /**
     * Accumulated wear in milliseconds. Dividing it by the tack's rated wear hours, converted to
     * milliseconds, gives a wear percentage.
     */
    private long totalWearDuration;
    /**
     * A percentage that is averaged with the remaining wear headroom to give the item's condition.
     */
    private double fitQuality;

    protected TackInventoryItem(UUID uuid, int playerId, int tackId, long totalWearDuration, double fitQuality) {
        this.uuid = uuid;
        this.playerId = playerId;
        this.tackId = tackId;
        this.totalWearDuration = totalWearDuration;
        this.fitQuality = fitQuality;
    }

    /**
     * Repositories identify each item by its UUID, so two items with the same UUID share one key.
     */
    @Override
    public UUID getKey() {
        return getUuid();
    }

    public UUID getUuid() {
        return uuid;
    }

    public int getPlayerId() {
        return playerId;
    }

    public int getTackId() {
        return tackId;
    }

    public long getTotalWearDuration() {
        return totalWearDuration;
    }

    public void setTotalWearDuration(long totalWearDuration) {
        this.totalWearDuration = totalWearDuration;
    }

    public double getFitQuality() {
        return fitQuality;
    }

    public void setFitQuality(double fitQuality) {
        this.fitQuality = fitQuality;
    }
}
