/*
 * Opens compendium menus for a player: the main menu, which returns a Response, or one category's
 * menu, which returns nothing.
 */
package com.sydalix.mod.compendium;

import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

public interface CompendiumService {
    
    Response showCompendiumMenu(OnlinePlayer player);

    void showCompendiumMenu(OnlinePlayer player, String category);

}
