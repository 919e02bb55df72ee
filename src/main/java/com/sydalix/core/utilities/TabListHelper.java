/*
 * Static front that sets the top and bottom text of one player's tab list through the tab list
 * service.
 */
package com.sydalix.core.utilities;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.tablist.TabListService;

public class TabListHelper {
    
    @Service
    private static TabListService tabListService;

    public static void updateTabListForPlayer(ECPlayer player, String top, String bottom) {
        tabListService.updateTabListTextForPlayer(player, top, bottom);
    }

    private TabListHelper() {}

}
