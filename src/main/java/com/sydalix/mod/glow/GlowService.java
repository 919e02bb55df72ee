/*
 * Sets or removes an online player's colored glow, returning a Response for the caller.
 */
package com.sydalix.mod.glow;

import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

public interface GlowService {

  Response setPlayersGlow(OnlinePlayer player, String color);

  Response removePlayersGlow(OnlinePlayer player);

}
