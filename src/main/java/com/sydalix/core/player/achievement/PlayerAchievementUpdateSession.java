/*
 * Write-side contract that marks an achievement as completed for a player.
 */
package com.sydalix.core.player.achievement;

import com.sydalix.core.player.ECPlayer;

public interface PlayerAchievementUpdateSession {

    void completeAchievementForPlayer(ECPlayer player, PlayerAchievementProvider achievement);
}
