// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal {
  private final Goal goal;
  private final int priority;
  boolean running;
  WrappedGoal(int priority, Goal goal) { this.priority = priority; this.goal = goal; }
  public Goal m_26015_() { return goal; }
  public int m_26012_() { return priority; }
}
