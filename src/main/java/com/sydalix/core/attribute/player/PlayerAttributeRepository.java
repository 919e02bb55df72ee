/*
 * Player flavour of the attribute repository; its only override hands the base class the injected
 * PlayerAttributeDatabase as its datasource.
 */
package com.sydalix.core.attribute.player;

import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;
import com.sydalix.core.attribute.AttributeRepository;

public class PlayerAttributeRepository extends AttributeRepository<PlayerAttribute> {

    @Service
    private PlayerAttributeDatabase playerAttributeDatabase;

    @Override
    protected RepositoryDatasource<PlayerAttribute, Integer> getDatasource() {
        return playerAttributeDatabase;
    }
}
