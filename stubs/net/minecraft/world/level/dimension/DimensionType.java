// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.level.dimension;

public class DimensionType {
  public static final int f_156651_ = (1 << 12) - 32;
}
