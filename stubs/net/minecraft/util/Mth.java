// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.util;

public class Mth {
  public static final float f_144830_ = (float) (Math.PI / 180.0D);
  /**
   * Exact, unlike the game's table-based sine and cosine.
   */
  public static float m_14031_(float v) { return (float) Math.sin(v); }
  public static float m_14089_(float v) { return (float) Math.cos(v); }
  public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
  public static int m_14143_(float v) { int i = (int) v; return v < i ? i - 1 : i; }
  public static int m_14107_(double v) { int i = (int) v; return v < i ? i - 1 : i; }
}
