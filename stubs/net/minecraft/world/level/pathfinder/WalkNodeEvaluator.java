// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class WalkNodeEvaluator {
  public static double m_77611_(Level level, BlockPos pos) {
    BlockPos below = pos.m_7495_();
    // Floors count as full blocks here; the game reads the collision shape height.
    return level.m_8055_(below).m_60767_().m_76334_() ? below.m_123342_() + 1.0D : pos.m_123342_();
  }
}
