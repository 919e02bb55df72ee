/*
 * Generic repository for one tack kind, keyed by Integer id, with subclass-defined loading from a
 * list of items.
 */
package com.sydalix.core.tack;

import com.sydalix.base.repository.Repository;
import com.sydalix.core.item.ECItem;

import java.util.List;

public abstract class TackRepository<T extends Tack> extends Repository<T, Integer> {

    public abstract void loadItems(List<ECItem> items);

    public List<T> findByModel(String model) {
        // Exact, case-sensitive match on the model's name(); an unknown name matches nothing.
        return findListByPredicates(tack -> tack.getModel().name().equals(model));
    }

}
