package com.sydalix.mod.client;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.player.Player;

/**
 * Standard LookAtGoal that makes the entity look at the nearest player.
 * Determines whether the entity should look at the nearest player or not.
 */
public class CustomLookAtPlayerGoal extends LookAtPlayerGoal {
    /**
     * Defaults to true, so the goal behaves like the parent until it is switched off.
     */
    private boolean shouldLookAtPlayer = true;

    public CustomLookAtPlayerGoal(Mob mob, float distance) {
        super(mob, Player.class, distance);
    }

    public CustomLookAtPlayerGoal(Mob mob, float distance, float probability) {
        super(mob, Player.class, distance, probability);
    }

    public CustomLookAtPlayerGoal(Mob mob, float distance, float probability, boolean onlyHorizontal) {
        super(mob, Player.class, distance, probability, onlyHorizontal);
    }

    public boolean isShouldLookAtPlayer() {
        return shouldLookAtPlayer;
    }

    public void setShouldLookAtPlayer(boolean shouldLookAtPlayer) {
        this.shouldLookAtPlayer = shouldLookAtPlayer;
    }

    @Override
    public boolean m_8036_() {
        // The flag is checked first, so while it is false the parent check never runs. Switching
        // it off does not affect a look that is already in progress.
        return shouldLookAtPlayer && super.m_8036_();
    }
}
