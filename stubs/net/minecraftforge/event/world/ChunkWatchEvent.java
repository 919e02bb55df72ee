// Stand-in for the game host (Forge): only what the mod calls, written from its callers.
package net.minecraftforge.event.world;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.eventbus.api.Event;

public class ChunkWatchEvent extends Event {
    private final ChunkPos pos;
    private final ServerLevel world;
    public ChunkWatchEvent(ChunkPos pos, ServerLevel world) { this.pos = pos; this.world = world; }
    public ChunkPos getPos() { return pos; }
    public ServerLevel getWorld() { return world; }

    public static class Watch extends ChunkWatchEvent {
        public Watch(ChunkPos pos, ServerLevel world) { super(pos, world); }
    }
}
