/*
 * Looks up medicine inventory items backed by MedicineInventoryItemDatabase. Items are indexed by
 * player id and keyed by the pair of player and medicine ids.
 */
package com.sydalix.core.player.medicine;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public class MedicineInventoryItemRepository extends Repository<MedicineInventoryItem, MedicineInventoryItemKey> {

    @Service
    private MedicineInventoryItemDatabase medicineInventoryItemDatabase;

    @Override
    protected RepositoryDatasource<MedicineInventoryItem, MedicineInventoryItemKey> getDatasource() {
        return medicineInventoryItemDatabase;
    }

    /**
     * The index value is the player id, which is why findByPlayer passes a player id as the index
     * key.
     */
    @Override
    protected Function<MedicineInventoryItem, Object> getIndexFunction() {
        return MedicineInventoryItem::getPlayerId;
    }

    public List<MedicineInventoryItem> findByPlayer(int playerId) {
        return super.findListByIndexKey(playerId);
    }

    /**
     * Builds the composite key. The result is empty when no item exists for that player and
     * medicine.
     */
    public Optional<MedicineInventoryItem> findByPlayerAndMedicine(int playerId, int medicineId) {
        return super.findByKeyIfExists(new MedicineInventoryItemKey(playerId, medicineId));
    }
}
