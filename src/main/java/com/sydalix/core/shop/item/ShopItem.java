/*
 * Immutable shop listing that links a shop to an item at a price. It has optional per-player and
 * global purchase limits, each paired with a window in hours. Equality and hashing use only the
 * id, which is also the repository key.
 */
package com.sydalix.core.shop.item;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

public class ShopItem implements RepositoryEntity<Integer> {

    private final int id;
    private final int shopId;
    private final int itemId;
    /**
     * Base price per unit, before any pre-purchase discount.
     */
    private final double price;
    /**
     * If either the limit or the window is null, ShopSessionImpl applies no per-player cap; both
     * must be non-null for the cap to apply.
     */
    private final Integer playerLimit;
    private final Integer playerLimitHoursDuration;
    /**
     * The same rule holds for the global cap: if either value is null, stock is unlimited.
     */
    private final Integer globalLimit;
    private final Integer globalLimitHoursDuration;

    public ShopItem(int id, int shopId, int itemId, double price, Integer playerLimit, Integer playerLimitHoursDuration,
                    Integer globalLimit, Integer globalLimitHoursDuration) {
        this.id = id;
        this.shopId = shopId;
        this.itemId = itemId;
        this.price = price;
        this.playerLimit = playerLimit;
        this.playerLimitHoursDuration = playerLimitHoursDuration;
        this.globalLimit = globalLimit;
        this.globalLimitHoursDuration = globalLimitHoursDuration;
    }

    @Override
    public Integer getKey() {
        return getId();
    }

    public int getId() {
        return id;
    }

    public int getShopId() {
        return shopId;
    }

    public int getItemId() {
        return itemId;
    }

    public double getPrice() {
        return price;
    }

    public Integer getPlayerLimit() {
        return playerLimit;
    }

    public Integer getPlayerLimitHoursDuration() {
        return playerLimitHoursDuration;
    }

    public Integer getGlobalLimit() {
        return globalLimit;
    }

    public Integer getGlobalLimitHoursDuration() {
        return globalLimitHoursDuration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        ShopItem shopItem = (ShopItem) o;

        // Two instances with the same id are equal even if their other fields differ.
        return id == shopItem.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
