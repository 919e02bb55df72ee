// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.entity;

public class EntityDimensions {
  public final float f_20377_;
  public final float f_20378_;
  public final boolean f_20379_;
  public EntityDimensions(float width, float height, boolean fixed) { f_20377_ = width; f_20378_ = height; f_20379_ = fixed; }
  public static EntityDimensions m_20395_(float width, float height) { return new EntityDimensions(width, height, false); }
}
