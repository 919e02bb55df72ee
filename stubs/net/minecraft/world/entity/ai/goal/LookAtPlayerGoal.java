// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
  protected final Mob f_25512_;
  protected Entity f_25513_;
  protected final float f_25514_;
  protected final float f_25517_;
  protected final Class<? extends LivingEntity> f_25515_;
  /**
   * Stored but never read in this stub.
   */
  private final boolean onlyHorizontal;
  private int lookTime;

  public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> type, float distance) { this(mob, type, distance, 0.02F); }
  public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> type, float distance, float probability) { this(mob, type, distance, probability, false); }
  public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> type, float distance, float probability, boolean onlyHorizontal) {
    this.f_25512_ = mob; this.f_25515_ = type; this.f_25514_ = distance; this.f_25517_ = probability; this.onlyHorizontal = onlyHorizontal;
    m_7021_(EnumSet.of(Flag.LOOK));
  }

  @Override public boolean m_8036_() {
    if (f_25512_.m_21187_().nextFloat() >= f_25517_) return false;
    Entity nearest = null;
    double best = f_25514_;
    for (Entity e : f_25512_.f_19853_.m_8583_()) {
      double d = e.m_20270_(f_25512_);
      if (e != f_25512_ && f_25515_.isInstance(e) && d <= best) { best = d; nearest = e; }
    }
    f_25513_ = nearest;
    return nearest != null;
  }
  @Override public boolean m_8045_() { return f_25513_ != null && f_25513_.m_6084_() && f_25512_.m_20270_(f_25513_) <= f_25514_ && lookTime > 0; }
  @Override public void m_8056_() { lookTime = 40 + f_25512_.m_21187_().nextInt(40); }
  @Override public void m_8037_() {
    lookTime--;
    double dx = f_25513_.m_20185_() - f_25512_.m_20185_(), dz = f_25513_.m_20189_() - f_25512_.m_20189_();
    // Sets head yaw in one step with no pitch, whereas the game turns the head gradually through
    // its look control.
    f_25512_.m_5616_((float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F);
  }
}
