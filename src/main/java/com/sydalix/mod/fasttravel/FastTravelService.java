/*
 * Fast-travel operations: opening the menu for a point, carrying out travel to a chosen point, and
 * checking whether a player may use a group.
 */
package com.sydalix.mod.fasttravel;

import com.sydalix.base.response.Response;
import com.sydalix.core.fasttravel.group.FastTravelGroup;
import com.sydalix.core.fasttravel.point.FastTravelPoint;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.player.OnlinePlayer;

public interface FastTravelService {

    void showFastTravelMenu(OnlinePlayer player, FastTravelPoint fastTravelPoint);

    /**
     * Performs a fast travel for the player.
     */
    Response performFastTravel(OnlinePlayer player, int targetPointId);

    boolean canAccess(ECPlayer player, FastTravelGroup group);
}
