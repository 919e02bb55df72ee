/*
 * Supplies a group of achievements as a stream, which is merged with the single providers wherever
 * achievements are gathered.
 */
package com.sydalix.core.player.achievement;

import java.util.stream.Stream;

public interface PlayerAchievementsProvider {

    Stream<? extends PlayerAchievementProvider> getAchievements();
}
