// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class BlockBehaviour extends ForgeRegistryEntry<Block> {
  protected final Properties properties;
  protected BlockBehaviour(Properties properties) { this.properties = properties; }
  public Material material() { return properties.material; }

  public static class Properties {
    final Material material;
    float destroyTime, explosionResistance;
    private Properties(Material material) { this.material = material; }
    public static Properties m_60939_(Material material) { return new Properties(material); }
    /**
     * Stores both values, but nothing in this stub reads them, so they affect neither breaking nor
     * explosions.
     */
    public Properties m_60913_(float destroyTime, float explosionResistance) { this.destroyTime = destroyTime; this.explosionResistance = explosionResistance; return this; }
  }
}
