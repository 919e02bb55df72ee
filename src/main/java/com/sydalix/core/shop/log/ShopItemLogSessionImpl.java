/*
 * Records purchases through ShopItemLogRepository and answers quantity questions by fetching
 * matching logs and summing their quantities. The duration-based methods turn the duration into a
 * start date, and the per-player duration method delegates to the since-time method, so both
 * per-player variants use the same query.
 */
package com.sydalix.core.shop.log;

import com.sydalix.cdi.Service;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.shop.item.ShopItem;

import java.time.Duration;
import java.util.Date;
import java.util.List;

public class ShopItemLogSessionImpl implements ShopItemLogSession {

    @Service
    private ShopItemLogRepository shopItemLogRepository;

    @Override
    public void logShopItemPurchase(ECPlayer player, ShopItem shopItem, int quantity) {
        // The entry stores the item's price at purchase time and the current epoch milliseconds,
        // so later price changes do not alter past logs. The timestamp is the value the
        // repository's inclusive date filter compares against.
        ShopItemLog logEntry = new ShopItemLog(
                0,
                shopItem.getId(),
                player.getId(),
                System.currentTimeMillis(),
                shopItem.getPrice(),
                quantity
        );

        shopItemLogRepository.add(logEntry);
    }

    @Override
    public int getQuantitySoldOfItemInPastDuration(int shopItemId, Duration duration) {
        // The duration's milliseconds are negated before being passed as an offset. For example,
        // one hour becomes -3,600,000 ms, and only logs stamped at or after that date are counted.
        Date baseDate = DateUtils.futureMillisOffset(-duration.toMillis());
        List<ShopItemLog> logs = shopItemLogRepository.findLogsByShopItemId(shopItemId, baseDate);
        return countQuantityAcrossLogs(logs);
    }

    @Override
    public int getQuantityOfItemSoldToPlayerInPastDuration(int shopItemId, ECPlayer player, Duration duration) {
        Date baseDate = DateUtils.futureMillisOffset(-duration.toMillis());
        return getQuantityOfItemSoldToPlayerSinceTime(shopItemId, player, baseDate);
    }

    @Override
    public int getQuantityOfItemSoldToPlayerSinceTime(int shopItemId, ECPlayer player, Date time) {
        List<ShopItemLog> logs = shopItemLogRepository.findLogsByShopItemAndPlayer(shopItemId, player.getId(), time);
        return countQuantityAcrossLogs(logs);
    }

    /**
     * The sum uses int arithmetic and wraps past Integer.MAX_VALUE. An empty list gives 0.
     */
    private int countQuantityAcrossLogs(List<ShopItemLog> logs) {
        return logs.stream().mapToInt(ShopItemLog::getQuantity).sum();
    }
}
