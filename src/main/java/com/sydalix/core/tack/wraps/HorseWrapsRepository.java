/*
 * Rebuilds the wraps cache from a full item list, keeping only the HorseWraps instances.
 */
package com.sydalix.core.tack.wraps;

import com.sydalix.core.item.ECItem;
import com.sydalix.core.tack.TackRepository;

import java.util.List;

public class HorseWrapsRepository extends TackRepository<HorseWraps> {

    @Override
    public void loadItems(List<ECItem> items) {
        // Clearing first stops wraps from an earlier load from staying cached when loadItems runs
        // again.
        clearRepository();
        for (var item : items) {
            if (item instanceof HorseWraps horseWraps) {
                addToCache(horseWraps);
            }
        }
    }
}
