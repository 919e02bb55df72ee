/*
 * Records one purchase row: which shop item, which player, when, the unit price and the quantity,
 * all fixed except the id. The id is the only mutable field because it is known only after
 * insertion. equals, hashCode and getKey all read it, so setId must run before the log goes into
 * any hash-based collection.
 */
package com.sydalix.core.shop.log;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

/**
 * One purchase of a shop item by a player. The id is set once the row is inserted.
 */
public class ShopItemLog implements RepositoryEntity<Integer> {

    private int id;
    private final int shopItemId;
    private final int playerId;
    private final long timeStamp;
    private final double pricePerItem;
    private final int quantity;

    public ShopItemLog(int id, int shopItemId, int playerId, long timeStamp, double pricePerItem, int quantity) {
        this.id = id;
        this.shopItemId = shopItemId;
        this.playerId = playerId;
        this.timeStamp = timeStamp;
        this.pricePerItem = pricePerItem;
        this.quantity = quantity;
    }

    @Override
    public Integer getKey() {
        return getId();
    }

    public int getId() {
        return id;
    }

    /**
     * Changing the id changes the hash, so an instance already held in a HashSet or as a HashMap
     * key would no longer be found there.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getShopItemId() {
        return shopItemId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public double getPricePerItem() {
        return pricePerItem;
    }

    public int getQuantity() {
        return quantity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ShopItemLog that = (ShopItemLog) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
