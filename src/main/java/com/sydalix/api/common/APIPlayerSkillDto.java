/*
 * Maps skill ids to Boolean ownership flags, adding a skill lookup and a list of the ids.
 */
package com.sydalix.api.common;

import java.util.List;
import java.util.Map;

// Map<String, Boolean>
public interface APIPlayerSkillDto extends Map<String, Boolean> {
    Boolean hasSkill(String skillId);
    @Override
    Boolean get(Object skillId);
    List<String> getList();
}
