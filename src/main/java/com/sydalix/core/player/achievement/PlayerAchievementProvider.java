/*
 * Defines one achievement: an identifier, texts, an XP reward defaulting to 0, a minimum progress
 * before it is listed (default 0), and the player's progress in percent.
 */
package com.sydalix.core.player.achievement;

import com.sydalix.core.player.ECPlayer;

public interface PlayerAchievementProvider {

    String getIdentifier();
    String getName();
    String getDescription();

    default int getXpReward() {
        return 0;
    }

    default double getMinimumShowPercentage() {
        return 0.0d;
    }

    double getPercentageProgression(ECPlayer player);
}
