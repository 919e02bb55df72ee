/*
 * Caches provisions by id and adds a second index by item identifier, which findByIdentifier
 * resolves through. loadItems empties the cache first and then adds only the Provision instances
 * from a mixed item list, skipping other item types. An empty list therefore leaves the repository
 * empty.
 */
package com.sydalix.core.provision;

import com.sydalix.base.repository.Repository;
import com.sydalix.core.item.ECItem;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public class ProvisionRepository extends Repository<Provision, Integer> {

    @Override
    protected Function<Provision, Object> getIndexFunction() {
        return ECItem::getIdentifier;
    }

    public Optional<Provision> findByIdentifier(String identifier) {
        return findByIndexKeyIfExists(identifier);
    }

    public void loadItems(List<ECItem> items) {
        clearRepository();
        for (ECItem item : items) {
            if (item instanceof Provision provision) {
                addToCache(provision);
            }
        }
    }

}
