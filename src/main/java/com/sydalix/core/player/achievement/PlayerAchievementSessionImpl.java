/*
 * Builds a player's visible achievement list and answers completion checks. The list merges the
 * single providers with those from each multi-provider and keeps only those whose progress meets
 * their minimum show percentage. Each name and description is interpolated for the player before
 * the result is sorted. Completion is decided from the player's achievement log, not from current
 * progress.
 */
package com.sydalix.core.player.achievement;

import com.sydalix.cdi.Service;
import com.sydalix.cdi.ServiceInstance;
import com.sydalix.core.interpolation.PlayerStringInterpolator;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.achievement.log.PlayerAchievementLog;
import com.sydalix.core.player.achievement.log.PlayerAchievementLogSession;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

public class PlayerAchievementSessionImpl implements PlayerAchievementSession {

    @Service
    private ServiceInstance<PlayerAchievementProvider> playerAchievementProviders;
    @Service
    private ServiceInstance<PlayerAchievementsProvider> playerAchievementsProviders;
    @Service
    private PlayerAchievementLogSession playerAchievementLogSession;

    @Override
    public List<PlayerAchievement> getPlayersAchievements(ECPlayer player) {
        var singleAchievements = this.playerAchievementProviders.stream();
        var dynamicAchievements = this.playerAchievementsProviders.stream()
                .flatMap(PlayerAchievementsProvider::getAchievements);

        var interpolator = new PlayerStringInterpolator(player);

        return Stream.concat(singleAchievements, dynamicAchievements)
                .flatMap(a -> {
                    double percentage = a.getPercentageProgression(player);

                    // With the default minimum of 0, an achievement shows at any non-negative
                    // progress; an achievement with a minimum of 50 stays hidden at 40.
                    if (percentage >= a.getMinimumShowPercentage()) {
                        String name = interpolator.execute(a.getName());
                        String description = interpolator.execute(a.getDescription());

                        return Stream.of(new PlayerAchievement(name, description, a.getXpReward(), percentage));
                    }
                    return Stream.empty();
                })
                .sorted(buildComparison())
                .toList();
    }

    private Comparator<PlayerAchievement> buildComparison() {
        // Incomplete achievements sort first because false orders before true. Within each group,
        // higher percentages come first, so 80 comes before 30, and both come before a complete
        // achievement at 100.
        return Comparator.comparing(PlayerAchievement::isComplete)
                .thenComparing(Comparator.comparingDouble(PlayerAchievement::getPercentageCompletion).reversed());
    }

    @Override
    public boolean hasPlayerCompletedAchievement(ECPlayer player, String identifier) {
        List<PlayerAchievementLog> logs = this.playerAchievementLogSession.getAllPlayersLogs(player);
        // Scans every log entry for the player, and the identifier must match exactly, including
        // case.
        return logs.stream().anyMatch(l -> l.getAchievementIdentifier().equals(identifier));
    }
}
