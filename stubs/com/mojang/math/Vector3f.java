// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package com.mojang.math;

public final class Vector3f {
  private float x;
  private float y;
  private float z;

  public Vector3f(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }

  public float m_122239_() { return x; }
  public float m_122260_() { return y; }
  public float m_122269_() { return z; }
  public void m_122261_(float f) { x *= f; y *= f; z *= f; }
  public void m_122255_(Vector3f to, float delta) {
    float d = 1.0F - delta;
    x = x * d + to.x * delta;
    y = y * d + to.y * delta;
    z = z * d + to.z * delta;
  }
  public Vector3f m_122281_() { return new Vector3f(x, y, z); }
}
