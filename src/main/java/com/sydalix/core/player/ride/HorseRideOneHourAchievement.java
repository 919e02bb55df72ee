/*
 * Defines the one-hour riding achievement. It has a fixed identifier, a localized name and
 * description, a reward of 100 XP, a minimum show percentage of 50, and progress measured as total
 * ride time against 60 minutes.
 */
package com.sydalix.core.player.ride;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.achievement.PlayerAchievementProvider;

public class HorseRideOneHourAchievement implements PlayerAchievementProvider {
    @Override
    public String getIdentifier() {
        return "horse-ride-one-hour";
    }

    @Override
    public String getName() {
        return I18n.getLabel("player.achievements.achievement.horse-ride-one-hour.name");
    }

    @Override
    public String getDescription() {
        return I18n.getLabel("player.achievements.achievement.horse-ride-one-hour.description");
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
     * Progress uses whole minutes, because toMinutes truncates, and it is not capped at 100. For
     * example, 45 minutes gives 75.0 and 90 minutes gives 150.0.
     */
    @Override
    public double getPercentageProgression(ECPlayer player) {
        return (((double) player.getRideTime().getTotalRideTime().toMinutes()) / 60.0) * 100.0;
    }
}
