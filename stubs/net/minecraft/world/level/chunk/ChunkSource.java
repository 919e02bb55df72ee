// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.Level;

public class ChunkSource {
  private final Level level;
  public ChunkSource(Level level) { this.level = level; }
  public Level m_7653_() { return level; }
}
