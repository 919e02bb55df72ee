package com.sydalix.core.player.tack.bonnet;

import com.sydalix.cdi.Services;
import com.sydalix.core.player.tack.TackInventoryItem;

import java.util.UUID;

/**
 * This represents the relationship between a player and a horse bonnet.
 *
 * <p>A bonnet has the following attributes:</p>
 *
 * <ul>
 *     <li>Total Wear Duration</li>
 *     <li>Fit Quality</li>
 * </ul>
 */
public class HorseBonnetInventoryItem extends TackInventoryItem {

    public HorseBonnetInventoryItem(UUID uuid, int playerId, int tackId, long totalWearDuration, double fitQuality) {
        super(uuid, playerId, tackId, totalWearDuration, fitQuality);
    }

    @Override
    public void save() {
        // Persists the item through the bonnet repository's update. The repository is fetched from
        // Services on every call rather than held in a field.
        Services.getService(HorseBonnetInventoryItemRepository.class).update(this);
    }
}
