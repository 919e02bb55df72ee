/*
 * Repository of horse shoes keyed by integer id and backed by HorseShoeDatabase, with a second
 * index on the identifier string.
 */
package com.sydalix.core.shoe;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.Optional;
import java.util.function.Function;

public class HorseShoeRepository extends Repository<HorseShoe, Integer> {

    @Service
    private HorseShoeDatabase horseShoeDatabase;

    @Override
    protected RepositoryDatasource<HorseShoe, Integer> getDatasource() {
        return horseShoeDatabase;
    }

    @Override
    protected Function<HorseShoe, Object> getIndexFunction() {
        // Makes identifier the index key that findByIdentifier looks up, while the id stays the
        // primary key through getKey.
        return HorseShoe::getIdentifier;
    }

    public Optional<HorseShoe> findByIdentifier(String identifier) {
        return findByIndexKeyIfExists(identifier);
    }

}
