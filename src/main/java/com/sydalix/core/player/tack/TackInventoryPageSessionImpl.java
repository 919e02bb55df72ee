/*
 * Builds a numbered page of a player's tack. Every tack-kind repository is asked for the player's
 * items, and each item becomes a row with its tack's name and remaining condition. The rows then
 * go to the base pagination. A page holds up to ten rows, no row is filtered out, and the
 * comparator orders rows by tack name. The condition here is only 100 minus wear; unlike
 * HorseTackInfo, fit quality is left out.
 */
package com.sydalix.core.player.tack;

import com.sydalix.base.pagination.Pagination;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Service;
import com.sydalix.common.ApplicationConstants;
import com.sydalix.common.util.ListUtils;
import com.sydalix.core.item.ECItemRepository;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.tack.bonnet.HorseBonnetInventoryItemRepository;
import com.sydalix.core.player.tack.boots.HorseBootsInventoryItemRepository;
import com.sydalix.core.player.tack.bridle.HorseBridleInventoryItemRepository;
import com.sydalix.core.player.tack.cinch.HorseCinchInventoryItemRepository;
import com.sydalix.core.player.tack.girth.HorseGirthInventoryItemRepository;
import com.sydalix.core.player.tack.halter.HorseHalterInventoryItemRepository;
import com.sydalix.core.player.tack.pad.HorsePadInventoryItemRepository;
import com.sydalix.core.player.tack.rein.HorseReinInventoryItemRepository;
import com.sydalix.core.player.tack.saddle.HorseSaddleInventoryItemRepository;
import com.sydalix.core.player.tack.wraps.HorseWrapsInventoryItemRepository;
import com.sydalix.core.tack.Tack;

import java.util.Comparator;
import java.util.List;

public class TackInventoryPageSessionImpl extends Pagination<TackInventoryPageItem, TackInventoryPage, Object, Object> implements TackInventoryPageSession {

    @Service
    private HorseBonnetInventoryItemRepository horseBonnetInventoryItemRepository;
    @Service
    private HorseBootsInventoryItemRepository horseBootsInventoryItemRepository;
    @Service
    private HorseBridleInventoryItemRepository horseBridleInventoryItemRepository;
    @Service
    private HorseCinchInventoryItemRepository horseCinchInventoryItemRepository;
    @Service
    private HorseGirthInventoryItemRepository horseGirthInventoryItemRepository;
    @Service
    private HorseHalterInventoryItemRepository horseHalterInventoryItemRepository;
    @Service
    private HorsePadInventoryItemRepository horsePadInventoryItemRepository;
    @Service
    private HorseReinInventoryItemRepository horseReinInventoryItemRepository;
    @Service
    private HorseSaddleInventoryItemRepository horseSaddleInventoryItemRepository;
    @Service
    private HorseWrapsInventoryItemRepository horseWrapsInventoryItemRepository;

    /**
     * Tack definitions are looked up here by each item's tack ID.
     */
    @Service
    private ECItemRepository ecItemRepository;

    @Override
    public TackInventoryPage retrievePage(ECPlayer player, int pageNumber) {
        // All ten tack kinds are queried and turned into rows on every call, before any paging,
        // even when only one page is returned.
        var tack = getAllInventoryItems(player);
        var items = tack.stream().map(this::buildPageItem).toList();
        // Sort order and filter are passed as null; compare and filter below ignore their
        // arguments, so the ascending direction and the name order are what govern the rows.
        return paginate(items, pageNumber, SortDirection.ASCENDING, null, null);
    }

    private List<TackInventoryItem> getAllInventoryItems(ECPlayer player) {
        // The tack kinds are concatenated in this order, bonnets first and wraps last.
        return ListUtils.concat(
                horseBonnetInventoryItemRepository.findInventoryItemsByPlayer(player.getId()),
                horseBootsInventoryItemRepository.findInventoryItemsByPlayer(player.getId()),
                horseBridleInventoryItemRepository.findInventoryItemsByPlayer(player.getId()),
                horseCinchInventoryItemRepository.findInventoryItemsByPlayer(player.getId()),
                horseGirthInventoryItemRepository.findInventoryItemsByPlayer(player.getId()),
                horseHalterInventoryItemRepository.findInventoryItemsByPlayer(player.getId()),
                horsePadInventoryItemRepository.findInventoryItemsByPlayer(player.getId()),
                horseReinInventoryItemRepository.findInventoryItemsByPlayer(player.getId()),
                horseSaddleInventoryItemRepository.findInventoryItemsByPlayer(player.getId()),
                horseWrapsInventoryItemRepository.findInventoryItemsByPlayer(player.getId())
                );
    }

    private TackInventoryPageItem buildPageItem(TackInventoryItem tackInventoryItem) {
        // The lookup result is cast to Tack. An item whose ID maps to a non-tack item throws
        // ClassCastException, and a null result throws NullPointerException on the next line.
        Tack tack = (Tack) ecItemRepository.findByKey(tackInventoryItem.getTackId());
        // Wear is worn milliseconds over the rated hours in milliseconds, times 100. Five hours'
        // worth of milliseconds on a tack rated for 10 hours gives 50. A rating of zero counts as
        // no wear, which avoids dividing by zero, and nothing caps wear above 100.
        var wearPercentage = (tack.getWearDurationHours() == 0) ?
                0 :
                (((double) tackInventoryItem.getTotalWearDuration() / (tack.getWearDurationHours() * ApplicationConstants.MILLISECONDS_IN_HOUR)) * 100);

        // The condition shown is 100 minus wear, so the example above shows 50, and wear past the
        // rating gives a negative condition.
        return new TackInventoryPageItem(tackInventoryItem.getUuid(), tackInventoryItem.getTackId(), tack.getName(), 100 - wearPercentage);
    }

    @Override
    protected int getMaximumPerPage() {
        // Page size the base pagination uses for this listing.
        return 10;
    }

    @Override
    protected boolean filter(TackInventoryPageItem item, Object filterObject) {
        // Every row passes, whatever filter object is given.
        return true;
    }

    @Override
    protected Comparator<TackInventoryPageItem> compare(Object sortOrderObject) {
        // The sort key is the tack name alone, whatever sort-order object is passed, so items of
        // the same tack compare as equal.
        return Comparator.comparing(TackInventoryPageItem::name);
    }

    @Override
    protected TackInventoryPage buildPage(List<TackInventoryPageItem> items, int pageNumber, int totalPages, SortDirection sortDirection, Object sortOrder, Object filterObject) {
        return new TackInventoryPage(items, pageNumber, totalPages, sortDirection, sortOrder, filterObject);
    }

}
