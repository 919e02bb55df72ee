/*
 * Defines the two-hour riding achievement. It has a fixed identifier, a localized name and
 * description, a reward of 100 XP, a minimum show percentage of 50, and progress measured as total
 * ride time against 120 minutes.
 */
package com.sydalix.core.player.ride;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.achievement.PlayerAchievementProvider;

public class HorseRideTwoHoursAchievement implements PlayerAchievementProvider {
    @Override
    public String getIdentifier() {
        return "horse-ride-two-hours";
    }

    @Override
    public String getName() {
        return I18n.getLabel("player.achievements.achievement.horse-ride-two-hours.name");
    }

    @Override
    public String getDescription() {
        return I18n.getLabel("player.achievements.achievement.horse-ride-two-hours.description");
    }

    @Override
    public int getXpReward() {
        return 100;
    }

    @Override
    public double getMinimumShowPercentage() {
        return 50.0;
    }

    /**
     * The whole minutes are divided by 120, with no cap. For example, 90 minutes gives 75.0, and
     * 59 minutes gives about 49.2, just below the show percentage of 50.
     */
    @Override
    public double getPercentageProgression(ECPlayer player) {
        return (((double) player.getRideTime().getTotalRideTime().toMinutes()) / 120.0) * 100.0;
    }
}
