/*
 * A flat id, name and description copy of a skill, built by SkillTransformer from a Skill's
 * attached config.
 */
package com.sydalix.core.skill;

public record SkillSimple(int id, String name, String description) {
}
