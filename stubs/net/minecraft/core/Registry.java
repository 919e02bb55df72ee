// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.structure.StructureSet;

public abstract class Registry<T> {
  public static final ResourceKey<Registry<DimensionType>> f_122818_ = ResourceKey.m_135788_(new ResourceLocation("dimension_type"));
  public static final ResourceKey<Registry<Level>> f_122819_ = ResourceKey.m_135788_(new ResourceLocation("dimension"));
  public static final ResourceKey<Registry<Biome>> f_122885_ = ResourceKey.m_135788_(new ResourceLocation("worldgen/biome"));
  public static final ResourceKey<Registry<StructureSet>> f_211073_ = ResourceKey.m_135788_(new ResourceLocation("worldgen/structure_set"));
  public static final ResourceKey<Registry<Codec<? extends ChunkGenerator>>> f_122845_ = ResourceKey.m_135788_(new ResourceLocation("worldgen/chunk_generator"));
  public static final Registry<Codec<? extends ChunkGenerator>> f_122890_ = RegistryAccess.f_206155_.m_175515_(f_122845_);

  protected final ResourceKey<? extends Registry<T>> key;
  protected Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

  public abstract <V extends T> V m_203505_(ResourceKey<T> key, V value);
  public abstract T m_7745_(ResourceLocation name);
  public abstract Holder<T> m_203538_(ResourceKey<T> key);

  public static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation name, T value) {
    return registry.m_203505_(ResourceKey.m_135785_(registry.key, name), value);
  }
}
