// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.level.chunk;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.RegistryOps;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureFeatureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;

public abstract class ChunkGenerator {
  protected final Registry<StructureSet> f_207955_;
  protected final BiomeSource f_62137_;
  protected final BiomeSource f_62138_;
  private final long ringPlacementSeed;

  /**
   * Drops the structure-override argument, which the game uses to limit which structure sets
   * apply.
   */
  public ChunkGenerator(Registry<StructureSet> structureSets, Optional<?> structureOverrides, BiomeSource biomeSource, BiomeSource runtimeBiomeSource, long ringPlacementSeed) {
    this.f_207955_ = structureSets; this.f_62137_ = biomeSource; this.f_62138_ = runtimeBiomeSource; this.ringPlacementSeed = ringPlacementSeed;
  }

  public static <T extends ChunkGenerator> RecordCodecBuilder.P1<T, Registry<StructureSet>> m_208005_(RecordCodecBuilder.Instance<T> instance) {
    return instance.group(RegistryOps.<StructureSet>m_206832_(Registry.f_211073_).forGetter(g -> g.f_207955_));
  }

  protected abstract Codec<? extends ChunkGenerator> m_6909_();
  public abstract ChunkGenerator m_6819_(long seed);
  /**
   * The body is empty here, so no structure starts are created, unlike the game, which places
   * structure starts in this step.
   */
  public void m_62199_(RegistryAccess registryAccess, StructureFeatureManager structureFeatureManager, ChunkAccess chunk, StructureManager structureManager, long seed) { }
  public abstract Climate.Sampler m_183403_();
  protected Holder<Biome> m_203427_(Holder<Biome> biome) { return biome; }
  public abstract void m_183516_(WorldGenRegion region, long seed, BiomeManager biomeManager, StructureFeatureManager structureFeatureManager, ChunkAccess chunk, GenerationStep.Carving step);
  public abstract void m_183621_(WorldGenRegion region, StructureFeatureManager structureFeatureManager, ChunkAccess chunk);
  public abstract void m_6929_(WorldGenRegion region);
  public abstract int m_142062_();
  public abstract CompletableFuture<ChunkAccess> m_183489_(Executor executor, Blender blender, StructureFeatureManager structureFeatureManager, ChunkAccess chunk);
  public abstract int m_6337_();
  public abstract int m_6331_();
  public abstract int m_142647_(int x, int z, Heightmap.Types type, LevelHeightAccessor level);
  public abstract NoiseColumn m_141914_(int x, int z, LevelHeightAccessor level);
  public abstract void m_207076_(List<String> info, BlockPos pos);
  public int m_142051_(LevelHeightAccessor level) { return m_142647_(0, 0, Heightmap.Types.WORLD_SURFACE_WG, level); }
}
