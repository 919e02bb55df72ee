// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.entity.ai.goal;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class GoalSelector {
  private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

  public void m_25352_(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }
  public Set<WrappedGoal> m_148105_() { return Collections.unmodifiableSet(availableGoals); }

  /**
   * Selects and ticks goals on every call, whereas the game reselects goals only every other tick.
   */
  public void m_25373_() {
    for (WrappedGoal w : availableGoals) {
      if (w.running && !w.m_26015_().m_8045_()) { w.running = false; w.m_26015_().m_8041_(); }
    }
    for (WrappedGoal w : availableGoals) {
      if (w.running || !free(w) || !w.m_26015_().m_8036_()) continue;
      for (WrappedGoal o : availableGoals) {
        if (o.running && o != w && shares(o, w)) { o.running = false; o.m_26015_().m_8041_(); }
      }
      w.running = true;
      w.m_26015_().m_8056_();
    }
    for (WrappedGoal w : availableGoals) if (w.running) w.m_26015_().m_8037_();
  }

  private boolean free(WrappedGoal w) {
    for (WrappedGoal o : availableGoals) {
      if (o.running && o != w && shares(o, w) && (o.m_26012_() <= w.m_26012_() || !o.m_26015_().m_6767_())) return false;
    }
    return true;
  }

  private static boolean shares(WrappedGoal a, WrappedGoal b) {
    for (Goal.Flag f : a.m_26015_().m_7684_()) if (b.m_26015_().m_7684_().contains(f)) return true;
    return false;
  }
}
