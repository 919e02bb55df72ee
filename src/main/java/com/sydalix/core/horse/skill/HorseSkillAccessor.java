package com.sydalix.core.horse.skill;

import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.skill.Skill;

import java.util.Arrays;
import java.util.List;

public class HorseSkillAccessor extends AbstractHorseAccessor {

    public HorseSkillAccessor(EQHorse horse) {
        super(horse);
    }

    /**
     * @param skill The skill being checked for.
     * @return Whether the specified skill has been acquired.
     */
    public boolean hasSkill(Skill skill) {
        // A skill counts as acquired once the horse's progression reaches that skill's XP
        // threshold; nothing is stored per skill.
        return horse.getProgression().has(skill.getHorseXpThreshold());
    }

    /**
     * @return All the skills the horse has acquired.
     */
    public List<Skill> getSkills() {
        // The list follows the declaration order of Skill and is rebuilt on every call, so it
        // reflects the current progression.
        return Arrays.stream(Skill.values())
            .filter(this::hasSkill)
            .toList();
    }

}
