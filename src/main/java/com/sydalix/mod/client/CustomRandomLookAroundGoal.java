/*
 * A RandomLookAroundGoal with an on/off switch. While shouldLookAround is false, the overridden
 * m_8036_ returns false without consulting the parent.
 */
package com.sydalix.mod.client;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;

/**
 * Extension of RandomLookAroundGoal that allows to disable the goal.
 */
public class CustomRandomLookAroundGoal extends RandomLookAroundGoal {

    /**
     * Starts as true, so a new goal behaves like the parent until setShouldLookAround(false) is
     * called.
     */
    private boolean shouldLookAround = true;

    public CustomRandomLookAroundGoal(Mob mob) {
        super(mob);
    }

    public boolean isShouldLookAround() {
        return shouldLookAround;
    }

    public void setShouldLookAround(boolean shouldLookAround) {
        this.shouldLookAround = shouldLookAround;
    }

    @Override
    public boolean m_8036_() {
        return this.shouldLookAround && super.m_8036_();
    }
}
