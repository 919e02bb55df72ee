/*
 * Declares opening the progression menu for an online player, reporting the outcome as a Response.
 */
package com.sydalix.mod.player.progression;

import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

public interface PlayerProgressionService {

    Response showPlayerProgressionMenu(OnlinePlayer player);

}
