/*
 * Source of milestones; the streams of all available providers are merged by
 * HorseProgressionMilestoneSessionImpl.
 */
package com.sydalix.core.horse.progression;

import java.util.stream.Stream;

public interface HorseProgressionMilestoneProvider {
    Stream<HorseProgressionMilestone> getMilestones();
}
