// Stand-in for the game host (Forge): only what the mod calls, written from its callers.
package net.minecraftforge.event.world;

import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class ExplosionEvent extends Event {
    private final Level world;
    private final Explosion explosion;
    public ExplosionEvent(Level world, Explosion explosion) { this.world = world; this.explosion = explosion; }
    public Level getWorld() { return world; }
    public Explosion getExplosion() { return explosion; }

    @Cancelable
    public static class Start extends ExplosionEvent {
        public Start(Level world, Explosion explosion) { super(world, explosion); }
    }
}
