/*
 * Inventory record for one set of horse wraps owned by a player; the constructor passes every
 * field to its parent, and save() sends this record to the wraps repository's update.
 */
package com.sydalix.core.player.tack.wraps;

import com.sydalix.cdi.Services;
import com.sydalix.core.player.tack.TackInventoryItem;

import java.util.UUID;

public class HorseWrapsInventoryItem extends TackInventoryItem {

    public HorseWrapsInventoryItem(UUID uuid, int playerId, int tackId, long totalWearDuration, double fitQuality) {
        super(uuid, playerId, tackId, totalWearDuration, fitQuality);
    }

    @Override
    public void save() {
        Services.getService(HorseWrapsInventoryItemRepository.class).update(this);
    }

}
