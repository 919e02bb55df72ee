/*
 * Declares the single operation that opens the main menu for an online player.
 */
package com.sydalix.mod.menu;

import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

public interface MenuService {

    Response showMenu(OnlinePlayer player);

}
