/*
 * Loads every row of SHOP_ITEM, with no published filter, and maps each row to a ShopItem.
 */
package com.sydalix.core.shop.item;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class ShopItemDatabase implements RepositoryDatasource<ShopItem, Integer> {

    @Override
    public List<ShopItem> retrieveAll() {
        return Query.selectAllFrom("SHOP_ITEM").getList(this::getFromResultRow);
    }

    private ShopItem getFromResultRow(ResultRow row) {
        int id = row.getInt("ID");
        int shopId = row.getInt("SHOP_ID");
        int itemId = row.getInt("ITEM_ID");
        double price = row.getDouble("PRICE");
        // Limit columns are read as nullable so a missing value stays null, which ShopSessionImpl
        // treats as no limit. A limit of 0 would instead refuse every purchase.
        Integer playerLimit = row.getNullableInt("PLAYER_LIMIT");
        Integer playerLimitHoursDuration = row.getNullableInt("PLAYER_LIMIT_HOURS_DURATION");
        Integer globalLimit = row.getNullableInt("GLOBAL_LIMIT");
        Integer globalLimitHoursDuration = row.getNullableInt("GLOBAL_LIMIT_HOURS_DURATION");

        return new ShopItem(id, shopId, itemId, price, playerLimit, playerLimitHoursDuration, globalLimit,
                globalLimitHoursDuration);
    }
}
