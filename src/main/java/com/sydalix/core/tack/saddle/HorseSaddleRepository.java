/*
 * Rebuilds the saddle cache from a full item list, keeping only the HorseSaddle instances.
 */
package com.sydalix.core.tack.saddle;

import com.sydalix.core.item.ECItem;
import com.sydalix.core.tack.TackRepository;

import java.util.List;

public class HorseSaddleRepository extends TackRepository<HorseSaddle> {

    @Override
    public void loadItems(List<ECItem> items) {
        // Clearing first stops saddles from an earlier load from staying cached when loadItems
        // runs again.
        clearRepository();
        for (var item : items) {
            if (item instanceof HorseSaddle horseSaddle) {
                addToCache(horseSaddle);
            }
        }
    }
}
