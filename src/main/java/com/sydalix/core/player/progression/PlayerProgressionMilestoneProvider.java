/*
 * Supplies a stream of milestone definitions; every registered provider contributes to each
 * player's milestone list.
 */
package com.sydalix.core.player.progression;

import java.util.stream.Stream;

public interface PlayerProgressionMilestoneProvider {
    Stream<PlayerProgressionMilestone> getProgressionMilestones();
}
