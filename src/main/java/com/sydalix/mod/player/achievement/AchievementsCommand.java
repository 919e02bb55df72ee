/*
 * Registers the achievements command. Its @Async handler takes the current OnlinePlayer from
 * ModPlayerContext and returns whatever Response PlayerAchievementService produces when opening
 * the achievements menu.
 */
package com.sydalix.mod.player.achievement;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command(
    "achievements"
)
public class AchievementsCommand
{
  @Service
  private PlayerAchievementService playerAchievementService;

  @Async
  @Command
  public Response onCommand()
  {
    OnlinePlayer player = ModPlayerContext.getOnlinePlayer();

    return playerAchievementService.showPlayersAchievementsMenu(player);
  }
}
