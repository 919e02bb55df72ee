// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.level.chunk;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class ChunkAccess implements LevelHeightAccessor {
  private final ChunkPos pos;
  private final Level level;
  private final Map<Heightmap.Types, Heightmap> heightmaps = new EnumMap<>(Heightmap.Types.class);

  public ChunkAccess(ChunkPos pos, Level level) { this.pos = pos; this.level = level; }

  public ChunkPos m_7697_() { return pos; }
  @Override public int m_141928_() { return level.m_141928_(); }
  @Override public int m_141937_() { return level.m_141937_(); }
  public Heightmap m_6005_(Heightmap.Types type) { return heightmaps.computeIfAbsent(type, t -> new Heightmap(t, m_141937_())); }
  /**
   * Writes straight through to the level and leaves heightmaps untouched, whereas the game's
   * chunks update their heightmaps when a block changes.
   */
  public BlockState m_6978_(BlockPos pos, BlockState state, boolean moved) {
    BlockPos world = new BlockPos(this.pos.m_45604_() + (pos.m_123341_() & 15), pos.m_123342_(), this.pos.m_45605_() + (pos.m_123343_() & 15));
    BlockState old = level.m_8055_(world);
    level.m_7731_(world, state, 2);
    return old;
  }
}
