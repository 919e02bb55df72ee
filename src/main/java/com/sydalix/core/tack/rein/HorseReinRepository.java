/*
 * Rebuilds the rein cache: the repository is cleared, then only HorseRein items from the given
 * list are added, so repeat calls never accumulate.
 */
package com.sydalix.core.tack.rein;

import com.sydalix.core.item.ECItem;
import com.sydalix.core.tack.TackRepository;

import java.util.List;

public class HorseReinRepository extends TackRepository<HorseRein> {

    @Override
    public void loadItems(List<ECItem> items) {
        this.clearRepository();
        for (ECItem item : items) {
            if (item instanceof HorseRein horseRein) {
                addToCache(horseRein);
            }
        }

    }
}
