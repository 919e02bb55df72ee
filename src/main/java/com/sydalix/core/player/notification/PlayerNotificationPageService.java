package com.sydalix.core.player.notification;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.player.ECPlayer;

/**
 * Exposes a player's notifications one filtered, sorted page at a time.
 */
public interface PlayerNotificationPageService {

    /**
     * Retrieves a page of a players notifications
     *
     * @param player Player to get notifications for
     * @param pageNumber Page number to get
     * @param sortDirection Direction to sort notifications
     * @param textSearch Text search to filter messages by
     * @return Player notification page
     */
    PlayerNotificationPage retrievePlayerNotificationPage(ECPlayer player, int pageNumber,
                                                          SortDirection sortDirection, String textSearch);
}
