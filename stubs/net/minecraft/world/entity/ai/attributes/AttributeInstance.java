// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
  private final Attribute attribute;
  private double baseValue;
  public AttributeInstance(Attribute attribute, double baseValue) { this.attribute = attribute; this.baseValue = baseValue; }
  public double m_22115_() { return baseValue; }
  public void m_22100_(double baseValue) { this.baseValue = baseValue; }
  /**
   * Base value only; the game also applies modifiers.
   */
  public double m_22135_() { return baseValue; }
}
