/*
 * Repository of shop items loaded from ShopItemDatabase and indexed by shop id.
 * findShopItemsByShop looks up one shop's items through that index.
 */
package com.sydalix.core.shop.item;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;
import java.util.function.Function;

public class ShopItemRepository extends Repository<ShopItem, Integer> {

    @Service
    private ShopItemDatabase shopItemDatabase;

    @Override
    protected RepositoryDatasource<ShopItem, Integer> getDatasource() {
        return shopItemDatabase;
    }

    /**
     * The index key is the shop id, the same value findShopItemsByShop passes to
     * findListByIndexKey.
     */
    @Override
    protected Function<ShopItem, Object> getIndexFunction() {
        return ShopItem::getShopId;
    }

    public List<ShopItem> findShopItemsByShop(int shopId) {
        return findListByIndexKey(shopId);
    }
}
