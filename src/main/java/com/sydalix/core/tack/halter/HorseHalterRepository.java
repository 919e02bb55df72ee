/*
 * Replaces the halter cache on each call: the repository is cleared, then only HorseHalter entries
 * from the mixed list are added.
 */
package com.sydalix.core.tack.halter;

import com.sydalix.core.item.ECItem;
import com.sydalix.core.tack.TackRepository;

import java.util.List;

public class HorseHalterRepository extends TackRepository<HorseHalter> {

    @Override
    public void loadItems(List<ECItem> items) {
        this.clearRepository();
        for (ECItem item : items) {
            if (item instanceof HorseHalter horseHalter) {
                addToCache(horseHalter);
            }
        }
    }
}
