/*
 * Contract for showing a player their faction details as a response.
 */
package com.sydalix.mod.faction;

import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

public interface FactionService {

    Response showPlayersFactionInformation(OnlinePlayer player);
}
