/*
 * Per-player facade over achievement state: queries go to PlayerAchievementSession and completions
 * go to PlayerAchievementUpdateSession. Both are static injected fields, so every accessor
 * instance shares them.
 */
package com.sydalix.core.player.achievement;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;

import java.util.List;

public class PlayerAchievementAccessor extends AbstractPlayerAccessor {

    @Service
    private static PlayerAchievementSession playerAchievementSession;
    @Service
    private static PlayerAchievementUpdateSession playerAchievementUpdateSession;

    public PlayerAchievementAccessor(CorePlayer player) {
        super(player);
    }

    /**
     * The argument is compared with logged achievement identifiers, not with display names.
     */
    public boolean hasAchievement(String name) {
        return playerAchievementSession.hasPlayerCompletedAchievement(this.player, name);
    }

    public List<PlayerAchievement> getPlayersAchievements() {
        return playerAchievementSession.getPlayersAchievements(this.player);
    }

    public void completeAchievement(PlayerAchievementProvider provider) {
        playerAchievementUpdateSession.completeAchievementForPlayer(this.player, provider);
    }
}
