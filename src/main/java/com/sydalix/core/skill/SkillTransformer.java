/*
 * Converts Skill constants into SkillSimple records by copying the id, name and description of
 * each. Every skill passed must already have its config attached. The list from Stream.toList is
 * unmodifiable.
 */
package com.sydalix.core.skill;

import java.util.List;

public class SkillTransformer {

    public List<SkillSimple> toSimpleList(List<Skill> skills) {
        return skills.stream().map(this::toSimple).toList();
    }

    public SkillSimple toSimple(Skill skill) {
        return new SkillSimple(skill.getId(), skill.getName(), skill.getDescription());
    }
}
