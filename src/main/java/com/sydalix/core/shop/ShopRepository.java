/*
 * Repository of shops loaded from ShopDatabase. findShopWithNpc picks the shop whose clerk NPC ids
 * include the given NPC id.
 */
package com.sydalix.core.shop;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.Optional;

public class ShopRepository extends Repository<Shop, Integer> {

    @Service
    private ShopDatabase shopDatabase;

    @Override
    protected RepositoryDatasource<Shop, Integer> getDatasource() {
        return shopDatabase;
    }

    public Optional<Shop> findShopWithNpc(int npcId) {
        return findSingleByPredicates(s -> s.getNpcIds().contains(npcId));
    }
}
