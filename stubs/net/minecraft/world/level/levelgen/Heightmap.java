// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
  public enum Types {
    WORLD_SURFACE_WG(s -> !s.m_60795_()), WORLD_SURFACE(s -> !s.m_60795_()), OCEAN_FLOOR_WG(s -> s.m_60767_().m_76334_()),
    OCEAN_FLOOR(s -> s.m_60767_().m_76334_()), MOTION_BLOCKING(s -> s.m_60767_().m_76334_() || s.m_60767_().m_76332_()),
    MOTION_BLOCKING_NO_LEAVES(s -> s.m_60767_().m_76334_() || s.m_60767_().m_76332_());

    private final Predicate<BlockState> isOpaque;
    Types(Predicate<BlockState> isOpaque) { this.isOpaque = isOpaque; }
    public Predicate<BlockState> m_64299_() { return isOpaque; }
  }

  private final Types type;
  private final int minY;
  private final int[] heights = new int[256];

  public Heightmap(Types type, int minY) { this.type = type; this.minY = minY; java.util.Arrays.fill(heights, minY); }

  /**
   * Only ever raises a column, whereas the game scans down to the next matching block when the top
   * block stops matching.
   */
  public boolean m_64249_(int x, int y, int z, BlockState state) {
    int i = (x & 15) + (z & 15) * 16;
    if (y < heights[i] - 1 || !type.m_64299_().test(state)) return false;
    heights[i] = Math.max(heights[i], y + 1);
    return true;
  }
}
