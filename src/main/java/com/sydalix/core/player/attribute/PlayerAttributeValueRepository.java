/*
 * Repository of player attribute values, keyed by player id and attribute id and backed by the
 * injected PlayerAttributeValueDatabase. Unlike the achievement log repository, it overrides no
 * index function.
 */
package com.sydalix.core.player.attribute;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

public class PlayerAttributeValueRepository extends Repository<PlayerAttributeValue, PlayerAttributeValueKey> {

    @Service
    private PlayerAttributeValueDatabase playerAttributeValueDatabase;

    @Override
    protected RepositoryDatasource<PlayerAttributeValue, PlayerAttributeValueKey> getDatasource() {
        return playerAttributeValueDatabase;
    }

}
