/*
 * Defines the thirty-minute riding achievement, with a 100 XP reward and progress measured as
 * total ride time against 30 minutes. It does not override getMinimumShowPercentage.
 */
package com.sydalix.core.player.ride;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.achievement.PlayerAchievementProvider;

public class HorseRideThirtyMinutesAchievement implements PlayerAchievementProvider {
    @Override
    public String getIdentifier() {
        return "horse-ride-thirty-minutes";
    }

    @Override
    public String getName() {
        return I18n.getLabel("player.achievements.achievement.horse-ride-thirty-minutes.name");
    }

    @Override
    public String getDescription() {
        return I18n.getLabel("player.achievements.achievement.horse-ride-thirty-minutes.description");
    }

    @Override
    public int getXpReward() {
        return 100;
    }

    /**
     * The whole minutes are divided by 30, with no cap. For example, 12 minutes gives 40.0, and 59
     * minutes 59 seconds counts as 59 minutes and gives about 196.7.
     */
    @Override
    public double getPercentageProgression(ECPlayer player) {
        return (((double) player.getRideTime().getTotalRideTime().toMinutes()) / 30.0) * 100.0;
    }
}
