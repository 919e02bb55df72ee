// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class AABB {
  public final double f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_;

  public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
    f_82288_ = Math.min(x1, x2); f_82289_ = Math.min(y1, y2); f_82290_ = Math.min(z1, z2);
    f_82291_ = Math.max(x1, x2); f_82292_ = Math.max(y1, y2); f_82293_ = Math.max(z1, z2);
  }
  public AABB(BlockPos p) { this(p.m_123341_(), p.m_123342_(), p.m_123343_(), p.m_123341_() + 1, p.m_123342_() + 1, p.m_123343_() + 1); }

  public AABB m_82377_(double x, double y, double z) { return new AABB(f_82288_ - x, f_82289_ - y, f_82290_ - z, f_82291_ + x, f_82292_ + y, f_82293_ + z); }
  public AABB m_82400_(double d) { return m_82377_(d, d, d); }
  public boolean m_82393_(double x, double y, double z) { return x >= f_82288_ && x < f_82291_ && y >= f_82289_ && y < f_82292_ && z >= f_82290_ && z < f_82293_; }
}
