/*
 * Opens the achievements menu by converting the player's achievements, in the same order, into
 * PlayerAchievementInfo records. It then sends them all in one
 * ClientBoundPlayerAchievementMenuOpenPacket.
 */
package com.sydalix.mod.player.achievement;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.core.player.achievement.PlayerAchievement;
import com.sydalix.mod.packet.ClientBoundPlayerAchievementMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.List;

public class PlayerAchievementServiceImpl implements PlayerAchievementService
{
  @Override
  public Response showPlayersAchievementsMenu(OnlinePlayer player)
  {
    List<PlayerAchievement> achievements = player.getAchievements().getPlayersAchievements();

    // convert to PlayerAchievementInfo objects
    List<PlayerAchievementInfo> infoList = achievements.stream()
        .map(achievement -> new PlayerAchievementInfo(achievement.getName(), achievement.getDescription(),
            achievement.getXpReward(), achievement.getPercentageCompletion(), achievement.isComplete()))
        .toList();

    // send packet to player
    ClientBoundPlayerAchievementMenuOpenPacket packet = new ClientBoundPlayerAchievementMenuOpenPacket(infoList);
    player.sendPacket(packet);

    // Success is returned once the packet is sent; an empty achievement list is still sent in a
    // packet.
    return ResponseFactory.success();
  }
}
