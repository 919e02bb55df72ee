// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
  private double centerX, centerZ;
  private double size = 5.9999968E7D;

  public boolean m_61937_(BlockPos pos) {
    double half = size / 2.0D;
    return pos.m_123341_() + 1 > centerX - half && pos.m_123341_() < centerX + half && pos.m_123343_() + 1 > centerZ - half && pos.m_123343_() < centerZ + half;
  }
}
