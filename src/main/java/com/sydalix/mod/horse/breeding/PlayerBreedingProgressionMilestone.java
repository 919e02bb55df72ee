/*
 * Contributes a single horse-breeding milestone to player progression, built from two localized
 * labels and the breeding XP threshold in horse settings.
 */
package com.sydalix.mod.horse.breeding;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.HorseSettings;
import com.sydalix.core.player.progression.PlayerProgressionMilestone;
import com.sydalix.core.player.progression.PlayerProgressionMilestoneProvider;

import java.util.stream.Stream;

public class PlayerBreedingProgressionMilestone implements PlayerProgressionMilestoneProvider {
    @Override
    public Stream<PlayerProgressionMilestone> getProgressionMilestones() {
        // Uses the same XP threshold that StallionFindMateGoal checks on the stallion's owner and
        // on each mare's owner.
        return Stream.of(new PlayerProgressionMilestone(
            I18n.getLabel("player.progression.milestone.item.horse-breeding.name"),
            I18n.getLabel("player.progression.milestone.type.horse"),
            HorseSettings.getBreedingPlayerXpNeeded(),
            true
        ));
    }
}
