// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.entity.player;

public class Abilities {
  private float flyingSpeed = 0.05F;
  private float walkingSpeed = 0.1F;

  public float m_35942_() { return flyingSpeed; }
  public void m_35943_(float speed) { flyingSpeed = speed; }
  public float m_35947_() { return walkingSpeed; }
}
