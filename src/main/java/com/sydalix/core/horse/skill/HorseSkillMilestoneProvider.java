/*
 * Turns every Skill constant into a progression milestone named by the skill, grouped under one
 * translated skill label and reached at the same horse-XP threshold that HorseSkillAccessor
 * checks.
 */
package com.sydalix.core.horse.skill;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.progression.HorseProgressionMilestone;
import com.sydalix.core.horse.progression.HorseProgressionMilestoneProvider;
import com.sydalix.core.skill.Skill;

import java.util.Arrays;
import java.util.stream.Stream;

public class HorseSkillMilestoneProvider
    implements HorseProgressionMilestoneProvider {

    @Override
    public Stream<HorseProgressionMilestone> getMilestones() {
        String groupName = I18n.getLabel("horse.progression.milestone.type.skill.name");
        return Arrays.stream(Skill.values())
            .map(s -> new HorseProgressionMilestone(s.getName(), groupName, s.getHorseXpThreshold()));
    }

}
