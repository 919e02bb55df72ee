// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class PathfinderMob extends Mob {
  protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) { super(type, level); }
}
