// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
  private final Direction direction;
  private final BlockPos blockPos;
  public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos) { super(location); this.direction = direction; this.blockPos = blockPos; }
  public Direction m_82434_() { return direction; }
  /**
   * Always BLOCK here; the game returns MISS for a miss result.
   */
  @Override public Type m_6662_() { return Type.BLOCK; }
}
