// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public class Explosion {
  private final Level level;
  private final Entity source;
  private final double x, y, z;
  public Explosion(Level level, Entity source, double x, double y, double z) { this.level = level; this.source = source; this.x = x; this.y = y; this.z = z; }
  public Entity getExploder() { return source; }
}
