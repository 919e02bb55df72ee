// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
  public static final Attribute f_22276_ = new Attribute("attribute.name.generic.max_health", 20.0D);
  public static final Attribute f_22278_ = new Attribute("attribute.name.generic.knockback_resistance", 0.0D);
  public static final Attribute f_22279_ = new Attribute("attribute.name.generic.movement_speed", 0.7D);
  public static final Attribute f_22288_ = new Attribute("attribute.name.horse.jump_strength", 0.7D);
}
