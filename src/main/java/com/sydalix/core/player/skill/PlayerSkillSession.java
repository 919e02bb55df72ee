/*
 * Contract for deciding which skills a player has, given the player.
 */
package com.sydalix.core.player.skill;

import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.skill.Skill;

import java.util.List;

public interface PlayerSkillSession {

    boolean doesPlayerHaveSkill(CorePlayer player, Skill skill);

    List<Skill> getSkillsPlayerHas(CorePlayer player);
}
