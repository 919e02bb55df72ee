package com.sydalix.api.common;

import java.util.List;
import java.util.Map;

/**
 * Represents a collection of trained skills the horse can perform and the learnt status of that skill.
 */
public interface APIHorseSkillDto extends Map<String, Boolean> {
    /**
     * Returns boxed Boolean, so an unknown skill may yield null.
     */
    Boolean hasSkill(String skill);

    @Override
    Boolean get(Object key);

    /**
     * Gives skill names as a list rather than the name-to-status map.
     */
    List<String> getList();
}
