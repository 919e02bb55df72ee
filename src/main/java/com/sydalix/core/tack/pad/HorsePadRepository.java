/*
 * Reloads the pad cache from a mixed item list, clearing it first so old entries never survive,
 * and keeps only HorsePad items.
 */
package com.sydalix.core.tack.pad;

import com.sydalix.core.item.ECItem;
import com.sydalix.core.tack.TackRepository;

import java.util.List;

public class HorsePadRepository extends TackRepository<HorsePad> {

    @Override
    public void loadItems(List<ECItem> items) {
        this.clearRepository();

        for (ECItem item : items) {
            if (item instanceof HorsePad pad) {
                addToCache(pad);
            }
        }
    }
}
