/*
 * Decides skills by XP alone: a player has a skill once the player's XP reaches that skill's
 * threshold.
 */
package com.sydalix.core.player.skill;

import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.skill.Skill;

import java.util.ArrayList;
import java.util.List;

public class PlayerSkillSessionImpl implements PlayerSkillSession {

    @Override
    public boolean doesPlayerHaveSkill(CorePlayer player, Skill skill) {
        // The threshold counts as reached, so XP 500 against a threshold of 500 has the skill.
        return player.getCorePlayer().getXp() >= (skill.getPlayerXpThreshold());
    }

    @Override
    public List<Skill> getSkillsPlayerHas(CorePlayer player) {
        var skills = new ArrayList<Skill>();
        // The result keeps Skill declaration order and is empty when no threshold is met.
        for (Skill skill : Skill.values()) {
            if (doesPlayerHaveSkill(player, skill)) {
                skills.add(skill);
            }
        }

        return skills;
    }
}
