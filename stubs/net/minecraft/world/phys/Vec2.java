// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.phys;

public class Vec2 {
  public final float f_82470_;
  public final float f_82471_;
  public Vec2(float x, float y) { f_82470_ = x; f_82471_ = y; }
  public Vec2 m_165903_(float f) { return new Vec2(f_82470_ * f, f_82471_ * f); }
  public Vec2 m_165910_(Vec2 o) { return new Vec2(f_82470_ + o.f_82470_, f_82471_ + o.f_82471_); }
}
