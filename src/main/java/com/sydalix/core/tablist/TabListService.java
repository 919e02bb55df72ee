/*
 * Contract for setting the header and footer text of a player's tab list.
 */
package com.sydalix.core.tablist;

import com.sydalix.core.player.ECPlayer;

public interface TabListService {

    void updateTabListTextForPlayer(ECPlayer player, String header, String footer);

}
