/*
 * Declares the lookup that lists every milestone, with its unlock state, for a given player.
 */
package com.sydalix.core.player.progression;

import com.sydalix.core.player.ECPlayer;

import java.util.List;

public interface PlayerProgressionMilestoneSession {

    List<PlayerProgressionMilestoneInfo> getAllPlayerProgressionMilestones(ECPlayer player);
}
