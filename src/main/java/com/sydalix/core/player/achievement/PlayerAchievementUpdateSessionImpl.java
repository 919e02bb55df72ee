/*
 * Completes an achievement by logging its identifier, informing the player, and granting its XP
 * reward.
 */
package com.sydalix.core.player.achievement;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.achievement.log.PlayerAchievementLogSession;

public class PlayerAchievementUpdateSessionImpl implements PlayerAchievementUpdateSession {

    @Service
    private PlayerAchievementLogSession playerAchievementLogSession;

    @Override
    public void completeAchievementForPlayer(ECPlayer player, PlayerAchievementProvider achievement) {
        this.playerAchievementLogSession.logAchievement(player, achievement.getIdentifier());

        // Online players get an on-screen title. Offline players instead get a notification built
        // from the localized "player.achievement-unlocked" label.
        if (player.isOnline()) {
            player.sendTitle(achievement.getName(), achievement.getDescription());
        } else {
            player.notify(I18n.getLabel("player.achievement-unlocked", achievement.getName(), achievement.getDescription()));
        }

        // Runs for every completion, including providers that keep the default reward of 0.
        player.getProgression().giveXp(achievement.getXpReward());
    }
}
