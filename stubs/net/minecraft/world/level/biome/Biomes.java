// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.level.biome;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Biomes {
  public static final ResourceKey<Biome> f_48202_ = ResourceKey.m_135785_(Registry.f_122885_, new ResourceLocation("plains"));
}
