// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
  private final Mob mob;
  private Path path;
  private double speedModifier;
  private boolean canFloat;
  private int stuckTicks;
  private Vec3 lastPos;

  public PathNavigation(Mob mob) { this.mob = mob; }

  /**
   * Builds a straight line to the target, ignoring accuracy and blocks, so the result is never
   * null; the game pathfinds and may return null.
   */
  public Path m_26524_(double x, double y, double z, int accuracy) {
    Vec3 target = new Vec3(x, y, z);
    return new Path(target, (float) mob.m_20182_().m_82554_(target), true);
  }
  public Path m_6570_(Entity entity, int accuracy) { return m_26524_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), accuracy); }
  public boolean m_26519_(double x, double y, double z, double speed) { return m_26536_(m_26524_(x, y, z, 1), speed); }
  public boolean m_5624_(Entity entity, double speed) { return m_26536_(m_6570_(entity, 1), speed); }
  public boolean m_26536_(Path path, double speed) {
    this.path = path;
    this.speedModifier = speed;
    this.stuckTicks = 0;
    this.lastPos = mob.m_20182_();
    return path != null;
  }
  public Path m_26570_() { return path; }
  public boolean m_26571_() { return path == null; }
  public void m_26573_() { path = null; }
  public boolean m_26577_() { return stuckTicks > 60; }
  public void m_7008_(boolean canFloat) { this.canFloat = canFloat; }

  public void m_7638_() {
    if (path == null) return;
    Vec3 target = path.target();
    Vec3 pos = mob.m_20182_();
    if (pos.m_82554_(target) < 0.5D) { path = null; return; }
    stuckTicks = pos.m_82554_(lastPos) < 1.0E-3D ? stuckTicks + 1 : 0;
    lastPos = pos;
    mob.m_21566_().m_6849_(target.f_82479_, target.f_82480_, target.f_82481_, speedModifier);
  }
}
