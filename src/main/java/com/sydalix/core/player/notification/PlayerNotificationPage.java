/*
 * Page of notification records with Page's type parameters fixed to an untyped sort object and a
 * String filter holding the lowered search text; arguments pass straight to Page.
 */
package com.sydalix.core.player.notification;

import com.sydalix.base.pagination.Page;
import com.sydalix.base.pagination.SortDirection;

import java.util.List;

public class PlayerNotificationPage extends Page<PlayerNotificationRecord, Object, String> {

    public PlayerNotificationPage(List<PlayerNotificationRecord> items, int pageNumber,
                                  int totalPages, SortDirection sortDirection, Object sortOrder,
                                  String filterObject) {
        super(items, pageNumber, totalPages, sortDirection, sortOrder, filterObject);
    }
}
