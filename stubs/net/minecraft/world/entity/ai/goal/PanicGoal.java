// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.phys.Vec3;

public class PanicGoal extends Goal {
  protected final PathfinderMob f_25684_;
  protected final double f_25685_;
  protected double f_25686_, f_25687_, f_25688_;

  public PanicGoal(PathfinderMob mob, double speedModifier) { this.f_25684_ = mob; this.f_25685_ = speedModifier; m_7021_(EnumSet.of(Flag.MOVE)); }

  /**
   * Always false here, so the goal never starts unless a subclass overrides this; the game panics
   * when the mob is hurt, burning or freezing.
   */
  protected boolean m_202729_() { return false; }
  @Override public boolean m_8036_() {
    if (!m_202729_()) return false;
    Vec3 pos = LandRandomPos.m_148488_(f_25684_, 5, 4);
    if (pos == null) return false;
    f_25686_ = pos.f_82479_; f_25687_ = pos.f_82480_; f_25688_ = pos.f_82481_;
    return true;
  }
  @Override public void m_8056_() { f_25684_.m_21573_().m_26519_(f_25686_, f_25687_, f_25688_, f_25685_); }
  @Override public boolean m_8045_() { return !f_25684_.m_21573_().m_26571_(); }
}
