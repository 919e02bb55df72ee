/*
 * Per-player wrapper that forwards skill questions about its player to a single shared skill
 * session.
 */
package com.sydalix.core.player.skill;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.skill.Skill;

import java.util.List;

public class PlayerSkillAccessor extends AbstractPlayerAccessor {

    /**
     * Static, so one injected session serves every accessor. Until it is injected, hasSkill and
     * getSkills throw NullPointerException.
     */
    @Service
    private static PlayerSkillSession playerSkillSession;

    public PlayerSkillAccessor(CorePlayer player) {
        super(player);
    }

    public boolean hasSkill(Skill skill) {
        return playerSkillSession.doesPlayerHaveSkill(player, skill);
    }

    public List<Skill> getSkills() {
        return playerSkillSession.getSkillsPlayerHas(player);
    }

}
