// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.level;

import net.minecraft.world.level.chunk.ChunkSource;

public interface LevelAccessor {
  ChunkSource m_7726_();
}
