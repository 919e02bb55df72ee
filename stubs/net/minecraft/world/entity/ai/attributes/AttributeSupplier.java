// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeSupplier {
  private final Map<Attribute, Double> values;
  AttributeSupplier(Map<Attribute, Double> values) { this.values = Map.copyOf(values); }
  /**
   * A missing attribute yields its default value here, whereas the game throws.
   */
  public double m_22245_(Attribute attribute) { return values.getOrDefault(attribute, attribute.m_22082_()); }

  public static class Builder {
    private final Map<Attribute, Double> values = new HashMap<>();
    public Builder m_22266_(Attribute attribute) { values.put(attribute, attribute.m_22082_()); return this; }
    public Builder m_22268_(Attribute attribute, double value) { values.put(attribute, value); return this; }
    public AttributeSupplier m_22265_() { return new AttributeSupplier(values); }
  }
}
