// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class MoveControl {
  protected final Mob f_24974_;
  protected double f_24975_, f_24976_, f_24977_, f_24978_;
  private boolean hasWanted;

  public MoveControl(Mob mob) { this.f_24974_ = mob; }

  public void m_6849_(double x, double y, double z, double speed) { f_24975_ = x; f_24976_ = y; f_24977_ = z; f_24978_ = speed; hasWanted = true; }

  /**
   * Snaps yaw at once and sets the mob's Y to the wanted height, whereas the game turns gradually
   * and never sets position.
   */
  public void m_8126_() {
    if (!hasWanted) { f_24974_.f_20902_ = 0.0F; return; }
    hasWanted = false;
    Vec3 to = new Vec3(f_24975_ - f_24974_.m_20185_(), 0.0D, f_24977_ - f_24974_.m_20189_());
    if (to.m_82553_() < 1.0E-4D) { f_24974_.f_20902_ = 0.0F; return; }
    f_24974_.m_146922_((float) (Math.atan2(to.f_82481_, to.f_82479_) * 180.0D / Math.PI) - 90.0F);
    f_24974_.m_7910_((float) (f_24978_ * f_24974_.m_21051_(Attributes.f_22279_).m_22135_()));
    f_24974_.f_20902_ = (float) Math.min(1.0D, to.m_82553_() / Math.max(1.0E-4D, f_24974_.m_6113_()));
    f_24974_.m_6034_(f_24974_.m_20185_(), f_24976_, f_24974_.m_20189_());
  }
}
