/*
 * Persists shop purchase records in the SHOP_ITEM_LOG table and reads them back as ShopItemLog
 * objects, acting as the datasource behind ShopItemLogRepository. create writes every field except
 * the id and then stores the database-generated key on the object that was passed in. retrieveAll
 * maps each row through getFromResultRow. Writes and reads share the column-name constants, so a
 * column renamed in one constant changes both directions at once.
 */
package com.sydalix.core.shop.log;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;
import java.util.function.IntConsumer;

public class ShopItemLogDatabase implements RepositoryDatasource<ShopItemLog, Integer> {

    /**
     * ID is read but never written here; the database assigns it on insert, and create copies it
     * back through setId.
     */
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_SHOP_ITEM_ID = "SHOP_ITEM_ID";
    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";
    private static final String COLUMN_TIME_STAMP = "TIME_STAMP";
    private static final String COLUMN_PRICE_PER_ITEM = "PRICE_PER_ITEM";
    private static final String COLUMN_QUANTITY = "QUANTITY";

    @Override
    public void create(ShopItemLog shopItemLog) {
        // The cast fixes the method reference to IntConsumer, so the generated key arrives as an
        // int and is set on the same shopItemLog instance the caller holds.
        Query.insertInto("SHOP_ITEM_LOG")
                .columns(
                        QueryColumn.column(COLUMN_SHOP_ITEM_ID, shopItemLog.getShopItemId()),
                        QueryColumn.column(COLUMN_PLAYER_ID, shopItemLog.getPlayerId()),
                        QueryColumn.column(COLUMN_TIME_STAMP, shopItemLog.getTimeStamp()),
                        QueryColumn.column(COLUMN_PRICE_PER_ITEM, shopItemLog.getPricePerItem()),
                        QueryColumn.column(COLUMN_QUANTITY, shopItemLog.getQuantity())
                ).executeGetGeneratedKey((IntConsumer) shopItemLog::setId);
    }

    @Override
    public List<ShopItemLog> retrieveAll() {
        return Query.selectAllFrom("SHOP_ITEM_LOG").getList(this::getFromResultRow);
    }

    /**
     * TIME_STAMP is read as a long and PRICE_PER_ITEM as a double, matching the types
     * ShopItemLogSessionImpl writes (epoch milliseconds and the item price).
     */
    private ShopItemLog getFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        int shopItemId = row.getInt(COLUMN_SHOP_ITEM_ID);
        int playerId = row.getInt(COLUMN_PLAYER_ID);
        long timeStamp = row.getLong(COLUMN_TIME_STAMP);
        double pricePerItem = row.getDouble(COLUMN_PRICE_PER_ITEM);
        int quantity = row.getInt(COLUMN_QUANTITY);
        return new ShopItemLog(id, shopItemId, playerId, timeStamp, pricePerItem, quantity);
    }
}
