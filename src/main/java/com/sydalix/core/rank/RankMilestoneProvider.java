/*
 * Turns every rank held in the repository into a player progression milestone carrying the rank's
 * name and XP threshold, grouped under a translated ranks label.
 */
package com.sydalix.core.rank;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.progression.PlayerProgressionMilestone;
import com.sydalix.core.player.progression.PlayerProgressionMilestoneProvider;

import java.util.stream.Stream;

public class RankMilestoneProvider implements PlayerProgressionMilestoneProvider {

    @Service
    private RankRepository rankRepository;

    @Override
    public Stream<PlayerProgressionMilestone> getProgressionMilestones() {
        // The label is looked up once and shared by all milestones, and the final false argument
        // is the same for every rank.
        final String groupName = I18n.getLabel("player.progression.milestone.type.ranks.name");
        return rankRepository.streamAll()
                .map(r -> new PlayerProgressionMilestone(r.getName(), groupName, r.getXpThreshold(), false));
    }
}
