/*
 * Replaces the boots cache on each load: it clears it, then adds only HorseBoots items from the
 * list.
 */
package com.sydalix.core.tack.boots;

import com.sydalix.core.item.ECItem;
import com.sydalix.core.tack.TackRepository;

import java.util.List;

public class HorseBootsRepository extends TackRepository<HorseBoots> {

    @Override
    public void loadItems(List<ECItem> items) {
        clearRepository();

        for (ECItem item : items)
            if (item instanceof HorseBoots horseBoots)
                addToCache(horseBoots);
    }
}
