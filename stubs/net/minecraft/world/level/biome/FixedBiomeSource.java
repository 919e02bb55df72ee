// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.level.biome;

import java.util.List;
import net.minecraft.core.Holder;

public class FixedBiomeSource extends BiomeSource {
  private final Holder<Biome> biome;
  public FixedBiomeSource(Holder<Biome> biome) { super(List.of(biome)); this.biome = biome; }
}
