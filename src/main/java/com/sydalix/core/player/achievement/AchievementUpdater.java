/*
 * Repeating task, first run one minute after scheduling and then every minute, that awards
 * achievements players have newly reached. For each player in the repository it gathers the single
 * providers together with the providers yielded by each multi-provider. It keeps those at 100
 * percent progress or more that the player does not yet hold, then completes them through the
 * player's achievement accessor.
 */
package com.sydalix.core.player.achievement;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.PlayerRepository;
import com.sydalix.core.repeatingtask.RepeatingTask;

import java.time.Duration;
import java.util.List;
import java.util.stream.Stream;

public class AchievementUpdater extends RepeatingTask {

    @Service
    private ServiceInstance<PlayerAchievementProvider> playerAchievementProviders;
    @Service
    private ServiceInstance<PlayerAchievementsProvider> playerAchievementsProviders;
    @Service
    private PlayerRepository playerRepository;

    @Override
    public String name() {
        return "achievement-updater";
    }

    @Override
    public void execute() {
        for (CorePlayer player : this.playerRepository) {
            // The whole list is built before any achievement is completed, so completions made in
            // this pass do not change the selection. If two providers share an identifier, both
            // pass the filter and both are completed.
            List<PlayerAchievementProvider> newlyCompleted = Stream.concat(this.playerAchievementProviders.stream(),
                            this.playerAchievementsProviders.stream().flatMap(PlayerAchievementsProvider::getAchievements))
                    .filter(a -> a.getPercentageProgression(player) >= 100
                            && !player.getAchievements().hasAchievement(a.getIdentifier()))
                    .toList();

            for (PlayerAchievementProvider achievement : newlyCompleted) {
                player.getAchievements().completeAchievement(achievement);
            }
        }
    }

    @Override
    public Duration delay() {
        return Duration.ofMinutes(1);
    }

    @Override
    public Duration period() {
        return Duration.ofMinutes(1);
    }
}
