// Stand-in for the game host (Forge): only what the mod calls, written from its callers.
package net.minecraftforge.event.world;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.chunk.ChunkAccess;

public class ChunkEvent extends WorldEvent {
    private final ChunkAccess chunk;
    public ChunkEvent(ChunkAccess chunk, LevelAccessor world) { super(world); this.chunk = chunk; }
    public ChunkAccess getChunk() { return chunk; }

    public static class Load extends ChunkEvent {
        public Load(ChunkAccess chunk, LevelAccessor world) { super(chunk, world); }
    }

    public static class Unload extends ChunkEvent {
        public Unload(ChunkAccess chunk, LevelAccessor world) { super(chunk, world); }
    }
}
