/*
 * Rebuilds and pushes the tab list text for one player.
 */
package com.sydalix.mod.tablist;

import com.sydalix.core.player.ECPlayer;

public interface TabListSession {

    void updateTabListForPlayer(ECPlayer player);

}
