// Stand-in for the game host (Forge): only what the mod calls, written from its callers.
package net.minecraftforge.event.world;

import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Cancelable;

public class PistonEvent extends WorldEvent {
    public PistonEvent(Level world) { super(world); }

    @Cancelable
    public static class Pre extends PistonEvent {
        public Pre(Level world) { super(world); }
    }
}
