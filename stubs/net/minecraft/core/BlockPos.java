// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public class BlockPos {
  protected int x, y, z;

  public BlockPos(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
  public BlockPos(double x, double y, double z) { this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
  public BlockPos(Vec3 v) { this(v.f_82479_, v.f_82480_, v.f_82481_); }

  public int m_123341_() { return x; }
  public int m_123342_() { return y; }
  public int m_123343_() { return z; }
  public BlockPos m_142082_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
  public BlockPos m_7494_() { return m_142082_(0, 1, 0); }
  public BlockPos m_7495_() { return m_142082_(0, -1, 0); }
  public BlockPos m_142300_(Direction d) { return m_142082_(d.m_122429_(), d.m_122430_(), d.m_122431_()); }
  public BlockPos m_141952_(BlockPos o) { return m_142082_(o.x, o.y, o.z); }
  /**
   * Always returns a new copy, while the game returns the same instance for an immutable BlockPos
   * and copies only a mutable one.
   */
  public BlockPos m_7949_() { return new BlockPos(x, y, z); }

  @Override public boolean equals(Object o) { return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z; }
  @Override public int hashCode() { return (y + z * 31) * 31 + x; }
  @Override public String toString() { return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}"; }

  public static class MutableBlockPos extends BlockPos {
    public MutableBlockPos() { super(0, 0, 0); }
    public MutableBlockPos m_122178_(int x, int y, int z) { this.x = x; this.y = y; this.z = z; return this; }
  }
}
