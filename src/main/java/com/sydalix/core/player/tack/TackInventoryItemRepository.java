package com.sydalix.core.player.tack;

import com.sydalix.base.repository.Repository;

import java.util.List;
import java.util.UUID;

/**
 * Base repository for one tack type's inventory items, keyed by item UUID.
 */
public abstract class TackInventoryItemRepository<T extends TackInventoryItem> extends Repository<T, UUID> {

    /**
     * Finds all inventory items for the given player.
     * @param playerId The player ID
     * @return The inventory items of the given player
     */
    public final List<T> findInventoryItemsByPlayer(int playerId) {
        // Filters items already held by this repository; it does not query the database.
        return findListByPredicates((tii) -> tii.getPlayerId() == playerId);
    }

}
