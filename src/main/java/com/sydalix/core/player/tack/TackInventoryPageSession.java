/*
 * Contract for building one numbered page of a player's tack inventory.
 */
package com.sydalix.core.player.tack;

import com.sydalix.core.player.ECPlayer;

public interface TackInventoryPageSession {
    TackInventoryPage retrievePage(ECPlayer player, int pageNumber);
}
