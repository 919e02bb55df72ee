/*
 * Data loader registered under the SHOPS module. loadData fills the shop, shop item and purchase
 * log repositories in that order, and ShopSystem calls it when the subsystem loads.
 */
package com.sydalix.core.shop;

import com.sydalix.cdi.Service;
import com.sydalix.core.shop.item.ShopItemRepository;
import com.sydalix.core.shop.log.ShopItemLogRepository;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class ShopLoadService implements DataLoader {

    @Service
    private ShopRepository shopRepository;

    @Service
    private ShopItemRepository shopItemRepository;

    @Service
    private ShopItemLogRepository shopItemLogRepository;

    @Override
    public void loadData() {
        shopRepository.load();
        shopItemRepository.load();
        shopItemLogRepository.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.SHOPS;
    }
}
