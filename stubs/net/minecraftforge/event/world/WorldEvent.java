// Stand-in for the game host (Forge): only what the mod calls, written from its callers.
package net.minecraftforge.event.world;

import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.eventbus.api.Event;

public class WorldEvent extends Event {
    private final LevelAccessor world;
    public WorldEvent(LevelAccessor world) { this.world = world; }
    public LevelAccessor getWorld() { return world; }
}
