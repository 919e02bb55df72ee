// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
  private final Mob mob;
  public FloatGoal(Mob mob) { this.mob = mob; m_7021_(EnumSet.of(Flag.JUMP)); mob.m_21573_().m_7008_(true); }
  /**
   * Never true here, as m_20069_ always returns false.
   */
  @Override public boolean m_8036_() { return mob.m_20069_(); }
  @Override public void m_8037_() { mob.m_21569_().m_24901_(); }
}
