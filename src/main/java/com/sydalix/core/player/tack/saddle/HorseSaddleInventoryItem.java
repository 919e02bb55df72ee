/*
 * A saddle owned by a player, holding the wear duration and fit quality it inherits from
 * TackInventoryItem, and writing its own changes back through the saddle item repository.
 */
package com.sydalix.core.player.tack.saddle;

import com.sydalix.cdi.Services;
import com.sydalix.core.player.tack.TackInventoryItem;

import java.util.UUID;

public class HorseSaddleInventoryItem extends TackInventoryItem {
    public HorseSaddleInventoryItem(UUID uuid, int playerId, int tackId, long totalWearDuration, double fitQuality)
    {
        super(uuid, playerId, tackId, totalWearDuration, fitQuality);
    }

    @Override
    public void save()
    {
        // The repository is fetched from the service registry on each call rather than kept in a
        // field.
        Services.getService(HorseSaddleInventoryItemRepository.class).update(this);
    }
}
