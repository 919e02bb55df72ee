/*
 * Navigator operations that act on an online player: opening the menu, and teleporting to the
 * position of a chosen entry.
 */
package com.sydalix.mod.navigator;

import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.UUID;

public interface NavigatorService {

    Response showNavigatorMenuToPlayer(OnlinePlayer player);

    Response teleportToNavigatorPosition(OnlinePlayer player, UUID navigatorItemId);
    
}
