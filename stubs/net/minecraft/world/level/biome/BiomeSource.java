// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.level.biome;

import java.util.List;
import net.minecraft.core.Holder;

public abstract class BiomeSource {
  protected final List<Holder<Biome>> possibleBiomes;
  protected BiomeSource(List<Holder<Biome>> possibleBiomes) { this.possibleBiomes = possibleBiomes; }
}
