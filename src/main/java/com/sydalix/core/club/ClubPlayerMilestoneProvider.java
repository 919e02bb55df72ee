/*
 * Adds one progression milestone for club creation to the player progression system. Its threshold
 * is read from ClubSettings.getCreateXpThreshold on each call.
 */
package com.sydalix.core.club;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.progression.PlayerProgressionMilestone;
import com.sydalix.core.player.progression.PlayerProgressionMilestoneProvider;

import java.util.stream.Stream;

public class ClubPlayerMilestoneProvider implements PlayerProgressionMilestoneProvider {

    @Override
    public Stream<PlayerProgressionMilestone> getProgressionMilestones() {
        // The group label is looked up on every call, so it follows the current localization.
        String groupName = I18n.getLabel("player.progression.milestone.type.clubs");
        return Stream.of(
            new PlayerProgressionMilestone(I18n.getLabel("player.progression.milestone.item.club-creation.name"),
            groupName,
            ClubSettings.getCreateXpThreshold(),
            true)
        );
    }
}
