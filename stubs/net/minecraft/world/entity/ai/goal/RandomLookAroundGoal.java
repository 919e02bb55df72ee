// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
  private final Mob mob;
  private float targetYaw;
  private int lookTime;

  public RandomLookAroundGoal(Mob mob) { this.mob = mob; m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK)); }
  @Override public boolean m_8036_() { return mob.m_21187_().nextFloat() < 0.02F; }
  @Override public boolean m_8045_() { return lookTime >= 0; }
  @Override public void m_8056_() { targetYaw = mob.m_21187_().nextFloat() * 360.0F; lookTime = 20 + mob.m_21187_().nextInt(20); }
  /**
   * Snaps head yaw at once, whereas the game turns the head through its look control.
   */
  @Override public void m_8037_() { lookTime--; mob.m_5616_(targetYaw); }
}
