// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.phys;

public class Vec3 {
  public static final Vec3 f_82478_ = new Vec3(0, 0, 0);
  public final double f_82479_;
  public final double f_82480_;
  public final double f_82481_;

  public Vec3(double x, double y, double z) { f_82479_ = x; f_82480_ = y; f_82481_ = z; }

  public static Vec3 m_82498_(float xRot, float yRot) {
    // The game takes these sines and cosines from its lookup-table helpers, so its results may
    // differ slightly from these exact Math calls.
    float c = (float) Math.cos(-yRot * 0.017453292F - (float) Math.PI), sn = (float) Math.sin(-yRot * 0.017453292F - (float) Math.PI);
    float pc = (float) -Math.cos(-xRot * 0.017453292F), ps = (float) Math.sin(-xRot * 0.017453292F);
    return new Vec3(sn * pc, ps, c * pc);
  }

  public double m_7096_() { return f_82479_; }
  public double m_7098_() { return f_82480_; }
  public double m_7094_() { return f_82481_; }
  public Vec3 m_82520_(double x, double y, double z) { return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z); }
  public Vec3 m_82549_(Vec3 o) { return m_82520_(o.f_82479_, o.f_82480_, o.f_82481_); }
  public Vec3 m_82546_(Vec3 o) { return m_82520_(-o.f_82479_, -o.f_82480_, -o.f_82481_); }
  public Vec3 m_82542_(double x, double y, double z) { return new Vec3(f_82479_ * x, f_82480_ * y, f_82481_ * z); }
  public Vec3 m_82490_(double f) { return m_82542_(f, f, f); }
  public double m_82553_() { return Math.sqrt(f_82479_ * f_82479_ + f_82480_ * f_82480_ + f_82481_ * f_82481_); }
  public Vec3 m_82541_() { double l = m_82553_(); return l < 1.0E-4D ? f_82478_ : new Vec3(f_82479_ / l, f_82480_ / l, f_82481_ / l); }
  public double m_82557_(Vec3 o) { double dx = o.f_82479_ - f_82479_, dy = o.f_82480_ - f_82480_, dz = o.f_82481_ - f_82481_; return dx * dx + dy * dy + dz * dz; }
  public double m_82554_(Vec3 o) { return Math.sqrt(m_82557_(o)); }
  public Vec3 m_82537_(Vec3 o) { return new Vec3(f_82480_ * o.f_82481_ - f_82481_ * o.f_82480_, f_82481_ * o.f_82479_ - f_82479_ * o.f_82481_, f_82479_ * o.f_82480_ - f_82480_ * o.f_82479_); }
  public Vec3 m_82559_(Vec3 o) { return m_82542_(o.f_82479_, o.f_82480_, o.f_82481_); }

  /**
   * The game compares with Double.compare, so there 0.0 and -0.0 differ and NaN equals NaN, unlike
   * this == test.
   */
  @Override public boolean equals(Object o) { return o instanceof Vec3 v && v.f_82479_ == f_82479_ && v.f_82480_ == f_82480_ && v.f_82481_ == f_82481_; }
  @Override public int hashCode() { return Double.hashCode(f_82479_) * 961 + Double.hashCode(f_82480_) * 31 + Double.hashCode(f_82481_); }
  @Override public String toString() { return "(" + f_82479_ + ", " + f_82480_ + ", " + f_82481_ + ")"; }
}
