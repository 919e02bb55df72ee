/*
 * Builds progression milestones from quests that the repository marks as live and shown on
 * progression. Each quest becomes one milestone at the lowest XP required by any of its
 * time-active starting elements. The milestone is grouped under the quest's story group name, or
 * under a localized default label when the quest has no story group.
 */
package com.sydalix.core.quest;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.progression.PlayerProgressionMilestone;
import com.sydalix.core.player.progression.PlayerProgressionMilestoneProvider;
import com.sydalix.core.quest.element.QuestStartElement;
import com.sydalix.core.quest.storygroup.QuestStoryGroup;

import java.util.Comparator;
import java.util.Optional;
import java.util.stream.Stream;

public class QuestPlayerProgressionMilestoneProvider implements PlayerProgressionMilestoneProvider {

    @Service
    private QuestRepository questRepository;

    @Override
    public Stream<PlayerProgressionMilestone> getProgressionMilestones() {
        // Local record that pairs a quest with its chosen XP threshold, so the group lookup
        // further down can still reach the quest.
        record QuestXpMap(Quest quest, int xp) {}
        // The default label is resolved once per call and reused for every quest that has no story
        // group.
        final String defaultGroupName = I18n.getLabel("player.progression.milestone.type.quest");
        // A quest with no time-active starting elements gives an empty Optional and is dropped by
        // the filter below. Elements needing 200 and 50 XP give a milestone at 50.
        return questRepository.findQuestsForProgression().stream()
            .map(q -> q.getTimeActiveStartingElements().min(Comparator.comparingInt(QuestStartElement::getXpRequired)).map(e -> new QuestXpMap(q, e.getXpRequired())))
            .filter(Optional::isPresent).map(Optional::get)
            .map(m -> {
                QuestStoryGroup storyGroup = m.quest().getStoryGroup();
                String groupName = storyGroup != null ? storyGroup.getName() : defaultGroupName;
                return new PlayerProgressionMilestone(m.quest().getName(), groupName, m.xp(), true);
            });
    }

}
