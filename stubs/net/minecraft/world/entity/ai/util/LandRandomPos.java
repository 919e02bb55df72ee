// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.entity.ai.util;

import java.util.Random;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.phys.Vec3;

public class LandRandomPos {
  /**
   * Never returns null here; the game's version can.
   */
  public static Vec3 m_148488_(PathfinderMob mob, int xzRange, int yRange) {
    Random r = mob.m_21187_();
    BlockPos pos = mob.m_142538_().m_142082_(r.nextInt(2 * xzRange + 1) - xzRange, r.nextInt(2 * yRange + 1) - yRange, r.nextInt(2 * xzRange + 1) - xzRange);
    return new Vec3(pos.m_123341_() + 0.5D, WalkNodeEvaluator.m_77611_(mob.f_19853_, pos), pos.m_123343_() + 0.5D);
  }
}
