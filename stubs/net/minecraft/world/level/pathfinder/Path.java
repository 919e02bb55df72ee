// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.level.pathfinder;

import net.minecraft.world.phys.Vec3;

/**
 * No node list here, unlike the game's Path.
 */
public class Path {
  private final Vec3 target;
  private final boolean reached;
  private final float distToTarget;

  public Path(Vec3 target, float distToTarget, boolean reached) { this.target = target; this.distToTarget = distToTarget; this.reached = reached; }
  public Vec3 target() { return target; }
  public boolean m_77403_() { return reached; }
  public float m_77407_() { return distToTarget; }
}
