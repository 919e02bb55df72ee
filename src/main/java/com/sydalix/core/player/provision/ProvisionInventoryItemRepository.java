/*
 * Repository of provision inventory items backed by the injected database datasource, which
 * getDatasource hands to the base repository. The finders pass findListByPredicates a player-id
 * predicate, and the second finder adds a provision-id predicate.
 */
package com.sydalix.core.player.provision;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.UUID;

public class ProvisionInventoryItemRepository extends Repository<ProvisionInventoryItem, UUID> {

    @Service
    private ProvisionInventoryItemDatabase provisionInventoryItemDatabase;

    @Override
    protected RepositoryDatasource<ProvisionInventoryItem, UUID> getDatasource() {
        return provisionInventoryItemDatabase;
    }

    public List<ProvisionInventoryItem> findInventoryItemsByPlayer(int playerId) {
        // Matches on player id alone, so items of every provision the player holds are returned.
        return findListByPredicates(pii -> pii.getPlayerId() == playerId);
    }

    public List<ProvisionInventoryItem> findInventoryItemsByPlayerAndItem(int playerId, int provisionId) {
        return findListByPredicates(
                pii -> pii.getPlayerId() == playerId,
                pii -> pii.getProvisionId() == provisionId
        );
    }

}
