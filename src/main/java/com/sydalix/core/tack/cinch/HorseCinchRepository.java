/*
 * Reloads the cinch cache by clearing it, then adding each HorseCinch found in the item list.
 */
package com.sydalix.core.tack.cinch;

import com.sydalix.core.item.ECItem;
import com.sydalix.core.tack.TackRepository;

import java.util.List;

public class HorseCinchRepository extends TackRepository<HorseCinch> {
    @Override
    public void loadItems(List<ECItem> items) {
        clearRepository();

        for (ECItem item : items)
            if (item instanceof HorseCinch horseCinch)
                addToCache(horseCinch);
    }
}
