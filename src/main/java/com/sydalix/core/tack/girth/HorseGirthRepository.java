/*
 * Rebuilds the girth cache from a mixed item list: clearing comes first, so each call replaces
 * earlier contents, and only HorseGirth items are added.
 */
package com.sydalix.core.tack.girth;

import com.sydalix.core.item.ECItem;
import com.sydalix.core.tack.TackRepository;

import java.util.List;

public class HorseGirthRepository extends TackRepository<HorseGirth> {

    @Override
    public void loadItems(List<ECItem> items) {
        this.clearRepository();
        for (ECItem item : items) {
            if (item instanceof HorseGirth girth) {
                addToCache(girth);
            }
        }
    }
}
