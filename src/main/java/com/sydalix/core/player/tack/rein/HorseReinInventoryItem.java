/*
 * A rein owned by a player, holding the wear duration and fit quality it inherits from
 * TackInventoryItem, and writing its own changes back through the rein item repository.
 */
package com.sydalix.core.player.tack.rein;

import com.sydalix.cdi.Services;
import com.sydalix.core.player.tack.TackInventoryItem;

import java.util.UUID;

public class HorseReinInventoryItem extends TackInventoryItem {
    public HorseReinInventoryItem(UUID uuid, int playerId, int tackId, long totalWearDuration, double fitQuality)
    {
        super(uuid, playerId, tackId, totalWearDuration, fitQuality);
    }

    @Override
    public void save()
    {
        // The repository is fetched from the service registry on each call rather than kept in a
        // field.
        Services.getService(HorseReinInventoryItemRepository.class).update(this);
    }
}
