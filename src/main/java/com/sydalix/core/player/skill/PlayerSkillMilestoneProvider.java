/*
 * Turns every Skill constant into a progression milestone, so each skill is listed at its player
 * XP threshold, under one shared group label.
 */
package com.sydalix.core.player.skill;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.progression.PlayerProgressionMilestone;
import com.sydalix.core.player.progression.PlayerProgressionMilestoneProvider;
import com.sydalix.core.skill.Skill;

import java.util.Arrays;
import java.util.stream.Stream;

public class PlayerSkillMilestoneProvider implements PlayerProgressionMilestoneProvider {

    @Override
    public Stream<PlayerProgressionMilestone> getProgressionMilestones() {
        // The label is looked up once per call, and every milestone in the stream reuses it.
        var groupName = I18n.getLabel("player.progression.milestone.type.skill.name");
        return Arrays.stream(Skill.values()).map(skill -> new PlayerProgressionMilestone(skill.getName(), groupName, skill.getPlayerXpThreshold(), true));
    }
}
