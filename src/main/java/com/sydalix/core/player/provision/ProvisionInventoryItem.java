/*
 * Holds one stored provision item owned by a player, keyed for the repository by its UUID. Every
 * field is fixed at construction except the remaining units, which removal lowers. save sends the
 * item through the inventory item repository, whose datasource writes only the units column.
 * Equality and hashing use the UUID alone, so two instances with the same UUID are equal even when
 * their units differ.
 */
package com.sydalix.core.player.provision;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;

import java.util.Objects;
import java.util.UUID;

public class ProvisionInventoryItem implements RepositoryEntity<UUID> {

    private final UUID uuid; //unique id
    private final int provisionId;
    private final int playerId;
    private final long acquireTime; //approx time the item was acquired (milliseconds)
    /**
     * Null when the item has no expiry; days until expiry are counted from this start time only.
     */
    private final Long startExpiryTime; //approx time the item will spoil (milliseconds)
    private final Long endExpiryTime;
    /**
     * Removal saves the lowered count and deletes the item once it reaches zero or below.
     */
    private double unitsRemaining; //double supports items that can be divided
    private final boolean spoiled;  //whether the item is spoiled or not

    public ProvisionInventoryItem(UUID uuid, int provisionId, int playerId, long acquireTime, Long startExpiryTime, Long endExpiryTime, double unitsRemaining, boolean spoiled) {
        this.uuid = uuid;
        this.provisionId = provisionId;
        this.playerId = playerId;
        this.acquireTime = acquireTime;
        this.startExpiryTime = startExpiryTime;
        this.endExpiryTime = endExpiryTime;
        this.unitsRemaining = unitsRemaining;
        this.spoiled = spoiled;
    }

    @Override
    public UUID getKey() {
        return getUuid();
    }

    public UUID getUuid() {
        return uuid;
    }

    public int getProvisionId() {
        return provisionId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public long getAcquireTime() {
        return acquireTime;
    }

    public Long getStartExpiryTime() {
        return startExpiryTime;
    }

    public Long getEndExpiryTime() {
        return endExpiryTime;
    }

    public double getUnitsRemaining() {
        return unitsRemaining;
    }

    public void setUnitsRemaining(double unitsRemaining) {
        this.unitsRemaining = unitsRemaining;
    }

    public boolean isSpoiled() {
        return spoiled;
    }

    @Override
    public void save() {
        // Looks the repository up at call time instead of holding a reference, and relies on its
        // update to persist the new unit count.
        Services.getService(ProvisionInventoryItemRepository.class).update(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProvisionInventoryItem that = (ProvisionInventoryItem) o;
        return Objects.equals(uuid, that.uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid);
    }
}
