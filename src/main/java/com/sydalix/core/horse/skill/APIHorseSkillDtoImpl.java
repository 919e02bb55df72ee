/*
 * Exposes a horse's skills to the API as a map from skill name to boolean, answering each lookup
 * through HorseSkillAccessor, which checks whether the horse's progression has reached that
 * skill's horse-XP threshold.
 */
package com.sydalix.core.horse.skill;

import com.sydalix.api.common.APIHorseSkillDto;
import com.sydalix.common.MapAdapter;
import com.sydalix.core.skill.Skill;

import java.util.List;

public class APIHorseSkillDtoImpl
    extends MapAdapter<String, Boolean>
    implements APIHorseSkillDto {

    private final HorseSkillAccessor horseSkillAccessor;

    public APIHorseSkillDtoImpl(HorseSkillAccessor horseSkillAccessor) {
        this.horseSkillAccessor = horseSkillAccessor;
    }

    @Override
    public Boolean hasSkill(String skillName) {
        // Upper-casing first makes the name case-insensitive; Skill.valueOf throws
        // IllegalArgumentException for an unknown name, and a null name fails earlier on
        // toUpperCase.
        Skill skill = Skill.valueOf(skillName.toUpperCase());
        return horseSkillAccessor.hasSkill(skill);
    }

    @Override
    public Boolean get(Object key) {
        return hasSkill(key.toString());
    }

    @Override
    public List<String> getList() {
        return horseSkillAccessor.getSkills()
            .stream()
            .map(Skill::name)
            .toList();
    }

}
