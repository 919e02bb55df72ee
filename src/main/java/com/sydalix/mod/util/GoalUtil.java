/*
 * Returns a mob's first goal, in stream order, that is an instance of the given class, cast to
 * that type. When none matches, orElseThrow throws NoSuchElementException.
 */
package com.sydalix.mod.util;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;

public class GoalUtil {

    public static <T extends Goal> T findGoal(Mob mob, Class<? extends T> goalClass) {
        return mob.f_21345_.m_148105_().stream()
                .map(WrappedGoal::m_26015_)
                .filter(goalClass::isInstance)
                .map(goalClass::cast)
                .findFirst()
                .orElseThrow();
    }

    private GoalUtil() {
    }
}
