/*
 * Read-side contract for achievements: list those shown to a player, and check completion by
 * identifier.
 */
package com.sydalix.core.player.achievement;

import com.sydalix.core.player.ECPlayer;

import java.util.List;

public interface PlayerAchievementSession {

    List<PlayerAchievement> getPlayersAchievements(ECPlayer player);
    boolean hasPlayerCompletedAchievement(ECPlayer player, String identifier);
}
