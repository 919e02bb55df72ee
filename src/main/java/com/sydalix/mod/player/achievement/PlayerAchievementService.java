/*
 * Contract for opening a player's achievements menu, returning a Response to the caller.
 */
package com.sydalix.mod.player.achievement;

import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

public interface PlayerAchievementService
{
  Response showPlayersAchievementsMenu(OnlinePlayer player);
}
