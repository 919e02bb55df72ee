/*
 * Reads shops for the repository. retrieveAll selects the published rows of the SHOP table and
 * maps each one through getFromResultRow. That method runs a second query on SHOP_CLERK to gather
 * the NPC ids serving that shop, so loading costs one extra query per published shop.
 */
package com.sydalix.core.shop;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class ShopDatabase implements RepositoryDatasource<Shop, Integer> {

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_NAME = "NAME";
    private static final String COLUMN_DESCRIPTION = "DESCRIPTION";
    private static final String COLUMN_ACCESS_SCRIPT = "ACCESS_SCRIPT";
    private static final String COLUMN_PRE_PURCHASE_SCRIPT = "PRE_PURCHASE_SCRIPT";
    private static final String COLUMN_PUBLISHED = "PUBLISHED";

    private static final String COLUMN_SHOP_ID = "SHOP_ID";

    /**
     * NPC_ID is read from SHOP_CLERK rows, and SHOP_ID is the filter column of that same table.
     */
    private static final String COLUMN_NPC_ID = "NPC_ID";

    @Override
    public List<Shop> retrieveAll() {
        // Only rows with PUBLISHED true are mapped; all other rows are left out of the returned
        // list.
        return Query.selectAllFrom("SHOP")
                .where(QueryColumn.column(COLUMN_PUBLISHED, true))
                .getList(this::getFromResultRow);
    }

    private Shop getFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        String name = row.getString(COLUMN_NAME);
        String description = row.getString(COLUMN_DESCRIPTION);
        String accessScript = row.getString(COLUMN_ACCESS_SCRIPT);
        String prePurchaseScript = row.getString(COLUMN_PRE_PURCHASE_SCRIPT);
        List<Integer> npcs = getNpcsForShop(id);

        return new Shop(id, name, description, accessScript, prePurchaseScript, npcs);
    }

    /**
     * Returns an empty list when a shop has no clerk rows, so ShopRepository.findShopWithNpc can
     * never reach that shop.
     */
    private List<Integer> getNpcsForShop(int shopId) {
        return Query.selectAllFrom("SHOP_CLERK")
                .where(QueryColumn.column(COLUMN_SHOP_ID, shopId))
                .getList(row -> row.getInt(COLUMN_NPC_ID));
    }
}
