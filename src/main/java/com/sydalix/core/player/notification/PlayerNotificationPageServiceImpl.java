/*
 * Builds pages of one player's waiting notifications. All records come from the session, then the
 * inherited paginate splits them using the page size, text filter, ordering and page constructor
 * supplied by the overrides here.
 */
package com.sydalix.core.player.notification;

import com.sydalix.base.pagination.Pagination;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;

import java.util.Comparator;
import java.util.List;

public class PlayerNotificationPageServiceImpl
        extends Pagination<PlayerNotificationRecord, PlayerNotificationPage, Object, String>
        implements PlayerNotificationPageService {

    @Service
    private PlayerNotificationSession playerNotificationSession;

    private static final int MAXIMUM_PER_PAGE = 8;

    @Override
    public PlayerNotificationPage retrievePlayerNotificationPage(ECPlayer player, int pageNumber,
                                                                 SortDirection sortDirection,
                                                                 String textSearch) {
        List<PlayerNotificationRecord> notifications =
                playerNotificationSession.retrievePlayersNotifications(player);
        // The search text is lowered once here so filter can match it against each lowered
        // message, making the search case-insensitive; for example "SHOP" becomes "shop" and
        // matches "Your Shop sold". Null is passed as the sort object because compare does not
        // read it.
        return paginate(notifications, pageNumber, sortDirection, null, textSearch.toLowerCase());
    }

    @Override
    protected int getMaximumPerPage() {
        return MAXIMUM_PER_PAGE;
    }

    @Override
    protected boolean filter(PlayerNotificationRecord item, String filterObject) {
        return item.message().toLowerCase().contains(filterObject);
    }

    @Override
    protected Comparator<PlayerNotificationRecord> compare(Object sortOrderObject) {
        // Orders only by hours since the notification was sent; natural integer order puts fewer
        // hours first.
        return Comparator.comparing(PlayerNotificationRecord::hoursSince);
    }

    @Override
    protected PlayerNotificationPage buildPage(List<PlayerNotificationRecord> items,
                                               int pageNumber, int totalPages,
                                               SortDirection sortDirection, Object sortObject,
                                               String filterObject) {
        return new PlayerNotificationPage(items, pageNumber, totalPages, sortDirection,
                sortObject, filterObject);
    }
}
