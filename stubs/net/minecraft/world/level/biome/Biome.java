// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.level.biome;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class Biome extends ForgeRegistryEntry<Biome> {
  private final BiomeGenerationSettings generationSettings;
  Biome(BiomeGenerationSettings generationSettings) { this.generationSettings = generationSettings; }

  public static class BiomeBuilder {
    private BiomeGenerationSettings generationSettings;
    /**
     * Copies only the generation settings, whereas the game also copies climate, effects and
     * spawns.
     */
    public static BiomeBuilder m_204185_(Biome biome) { BiomeBuilder b = new BiomeBuilder(); b.generationSettings = biome.generationSettings; return b; }
    public BiomeBuilder m_47601_(BiomeGenerationSettings settings) { generationSettings = settings; return this; }
    public Biome m_47592_() { return new Biome(generationSettings); }
  }
}
