/*
 * Contract for recording that a player completed an achievement and for listing the achievements
 * recorded for a player.
 */
package com.sydalix.core.player.achievement.log;

import com.sydalix.core.player.ECPlayer;

import java.util.List;

public interface PlayerAchievementLogSession {

    void logAchievement(ECPlayer player, String achievementIdentifier);

    List<PlayerAchievementLog> getAllPlayersLogs(ECPlayer player);

}
