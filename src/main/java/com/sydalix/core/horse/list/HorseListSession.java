/*
 * Contract for fetching a player's paged horse list; the shorter overload uses defaults for the
 * page number and the search text.
 */
package com.sydalix.core.horse.list;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.core.player.ECPlayer;

public interface HorseListSession {

    default HorseListPage retrieveHorseListForPlayer(
            ECPlayer player,
            HorseListSortOrder horseListSortOrder,
            SortDirection sortDirection
    ) {
        // Requests page 1 with empty search text, which every name contains under the
        // implementation's substring filter.
        return retrieveHorseListForPlayer(player, horseListSortOrder, sortDirection, 1, "");
    }

    HorseListPage retrieveHorseListForPlayer(
            ECPlayer player,
            HorseListSortOrder horseListSortOrder,
            SortDirection sortDirection,
            int pageNumber,
            String textSearch
    );
}
