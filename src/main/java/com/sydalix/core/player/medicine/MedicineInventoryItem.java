/*
 * Tracks one player's quantity of one medicine, keyed by the player and medicine ids together. The
 * quantity is the only mutable field, and save pushes it to storage through the repository.
 */
package com.sydalix.core.player.medicine;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;

import java.util.Objects;

/**
 * How many of one medicine a player holds.
 */
public class MedicineInventoryItem implements RepositoryEntity<MedicineInventoryItemKey> {
    private final int playerId;
    private final int medicineId;
    /**
     * No range is enforced here; setQuantity stores whatever value it receives, including zero or
     * a negative number.
     */
    private int quantity;

    public MedicineInventoryItem(int playerId, int medicineId, int quantity) {
        this.playerId = playerId;
        this.medicineId = medicineId;
        this.quantity = quantity;
    }

    @Override
    public MedicineInventoryItemKey getKey() {
        return new MedicineInventoryItemKey(playerId, medicineId);
    }

    public int getPlayerId() {
        return playerId;
    }

    public int getMedicineId() {
        return medicineId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public void save() {
        // Resolves MedicineInventoryItemRepository from Services on each call and hands this item
        // to its update.
        Services.getService(MedicineInventoryItemRepository.class).update(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MedicineInventoryItem that = (MedicineInventoryItem) o;
        // Quantity is excluded, so the same player and medicine pair is equal at any count.
        return playerId == that.playerId && medicineId == that.medicineId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(playerId, medicineId);
    }
}
