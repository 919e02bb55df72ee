/*
 * Contract for reporting a player's token balances as a Response.
 */
package com.sydalix.mod.token;

import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

public interface TokenService {

    Response showTokenBalances(OnlinePlayer player);

}
