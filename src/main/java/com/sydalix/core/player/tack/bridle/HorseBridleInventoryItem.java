package com.sydalix.core.player.tack.bridle;

import com.sydalix.cdi.Services;
import com.sydalix.core.player.tack.TackInventoryItem;

import java.util.UUID;

/**
 * An item that a player has in their inventory
 */
public class HorseBridleInventoryItem extends TackInventoryItem {

    /**
     * Creates a new HorseBridleInventoryItem
     *
     * @param uuid An unique UUID for the item
     * @param playerId The player ID
     * @param tackId The tack ID
     * @param totalWearDuration The total wear duration the item has received
     * @param fitQuality The fit quality of the item
     */
    public HorseBridleInventoryItem(UUID uuid, int playerId, int tackId, long totalWearDuration, double fitQuality) {
        super(uuid, playerId, tackId, totalWearDuration, fitQuality);
    }

    /**
     * Saves the entity to the database
     */
    @Override
    public void save() {
        // Persists through the repository fetched from the service registry rather than an
        // injected field, so only the two wear fields change; the update statement writes nothing
        // else.
        Services.getService(HorseBridleInventoryItemRepository.class).update(this);
    }

}
