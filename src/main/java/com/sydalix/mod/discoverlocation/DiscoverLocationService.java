/*
 * Contract for handling a player's move to new coordinates.
 */
package com.sydalix.mod.discoverlocation;

import com.sydalix.mod.player.OnlinePlayer;

public interface DiscoverLocationService {

    void processLocationMove(OnlinePlayer player, double x, double y, double z);

}
