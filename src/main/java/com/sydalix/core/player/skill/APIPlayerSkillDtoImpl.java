/*
 * Presents one player's skills to the API in two forms: a map from skill name to Boolean, and a
 * list of skill names. Each answer is fetched live through the player's skill accessor.
 */
package com.sydalix.core.player.skill;

import com.sydalix.api.common.APIPlayerSkillDto;
import com.sydalix.common.MapAdapter;
import com.sydalix.core.skill.Skill;

import java.util.List;

public class APIPlayerSkillDtoImpl extends MapAdapter<String, Boolean> implements APIPlayerSkillDto {

    private final PlayerSkillAccessor playerSkillAccessor;

    public APIPlayerSkillDtoImpl(PlayerSkillAccessor playerSkillAccessor) {
        this.playerSkillAccessor = playerSkillAccessor;
    }

    @Override
    public Boolean hasSkill(String skillName) {
        // Upper-casing first makes the match ignore case. A name with no matching Skill constant
        // makes valueOf throw IllegalArgumentException, and a null name throws
        // NullPointerException here.
        var skill = Skill.valueOf(skillName.toUpperCase());
        return playerSkillAccessor.hasSkill(skill);
    }

    @Override
    public Boolean get(Object key) {
        return hasSkill(key.toString());
    }

    @Override
    public List<String> getList() {
        // Names come back exactly as the enum constants are declared, so they are upper case.
        return playerSkillAccessor.getSkills().stream().map(Enum::name).toList();
    }
}
