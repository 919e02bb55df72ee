/*
 * Builds plot-grid chunks from a shared layer list: m_183489_ stacks one block state per y level
 * from the bottom, then m_183621_ adds raised path blocks and center-line blocks where
 * PlotCoordinateUtility matches the column. The constructor's call to getBiomeFromSettings nulls
 * some list entries and turns them into biome features, so each reader here skips or replaces null
 * entries. Height and column queries read the same list and ignore x and z.
 */
package com.sydalix.mod.plot.worldgen;

import com.sydalix.common.coordinate.Point2D;
import com.sydalix.core.plot.PlotCoordinateUtility;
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
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureFeatureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureManager;

public class PlotGridChunkGenerator extends ChunkGenerator {

	public static final Codec<PlotGridChunkGenerator> CODEC = RecordCodecBuilder.create(g -> ChunkGenerator.m_208005_(g)
			.and(PlotGridLevelGeneratorSettings.CODEC.fieldOf("settings").forGetter(p -> p.settings))
			.apply(g, g.stable(PlotGridChunkGenerator::new)));

	private final PlotGridLevelGeneratorSettings settings;

	public PlotGridChunkGenerator(Registry<StructureSet> structureSets, PlotGridLevelGeneratorSettings settings) {
		// getBiomeFromSettings is evaluated before getBiome, so non-motion-blocking layers are
		// already null before any generation call; the seed is fixed at 0.
		super(structureSets, Optional.empty(), new FixedBiomeSource(settings.getBiomeFromSettings()), new FixedBiomeSource(settings.getBiome()),
				0L);
		this.settings = settings;
	}

	@Override
	public void m_62199_(RegistryAccess registryAccess, StructureFeatureManager structureFeatureManager, ChunkAccess chunkAccess, StructureManager structureManager, long seed) {
	}

	@Override
	protected Codec<? extends ChunkGenerator> m_6909_() {
		return CODEC;
	}

	@Override
	public ChunkGenerator m_6819_(long seed) {
		// Returns the same instance for any seed, since no generation step here reads a seed.
		return this;
	}

	@Override
	public void m_183621_(WorldGenRegion region, StructureFeatureManager structureFeatureManager, ChunkAccess chunkAccess) {
		ChunkPos chunkpos = chunkAccess.m_7697_();
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				Point2D point = new Point2D(chunkpos.m_45604_() + x, chunkpos.m_45605_() + z);
				// Path wins over center line: a column matching both gets only the four path
				// blocks.
				if (PlotCoordinateUtility.isPlotPath(point)) {
					for (int i = 0; i <= 3; i++) {
						// i from 0 to 3 gives y 65 to 68, inside the 65 to 69 range that
						// PlotWorldGenUtil.clearWall resets.
						chunkAccess.m_6978_(new BlockPos(x, 64 + i + 1, z), Blocks.f_50069_.m_49966_(), false);
					}
				} else if (PlotCoordinateUtility.isCenterLine(point)) {
					chunkAccess.m_6978_(new BlockPos(x, 64, z), Blocks.f_50069_.m_49966_(), false);
				}
			}
		}
	}

	@Override
	public int m_142051_(LevelHeightAccessor heightAccessor) {
		// With the default 129 layers and m_141937_() of -64, this gives -64 + 129 = 65.
		return heightAccessor.m_141937_() + Math.min(heightAccessor.m_141928_(), settings.getLayers().size());
	}

	@Override
	protected Holder<Biome> m_203427_(Holder<Biome> biome) {
		return settings.getBiome();
	}

	@Override
	public CompletableFuture<ChunkAccess> m_183489_(Executor executor, Blender blender, StructureFeatureManager structureFeatureManager, ChunkAccess chunkAccess) {
		List<BlockState> layers = settings.getLayers();

		BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
		Heightmap heightMapOceanFloor = chunkAccess.m_6005_(Heightmap.Types.OCEAN_FLOOR_WG);
		Heightmap heightMapWorldSurface = chunkAccess.m_6005_(Heightmap.Types.WORLD_SURFACE_WG);

		for (int i = 0; i < Math.min(chunkAccess.m_141928_(), layers.size()); i++) {
			BlockState layerBlockState = layers.get(i);
			// Null entries are layers handed to biome features; those levels and both heightmaps
			// are left untouched here.
			if (layerBlockState == null) continue;

			int y = chunkAccess.m_141937_() + i;
			for (int x = 0; x < 16; x++) {
				for (int z = 0; z < 16; z++) {
					chunkAccess.m_6978_(mutablePos.m_122178_(x, y, z), layerBlockState, false);
					heightMapOceanFloor.m_64249_(x, y, z, layerBlockState);
					heightMapWorldSurface.m_64249_(x, y, z, layerBlockState);
				}
			}
		}
		// The fill runs on the calling thread, so the executor is unused and the future is already
		// complete.
		return CompletableFuture.completedFuture(chunkAccess);
	}

	@Override
	public int m_142647_(int x, int z, Heightmap.Types heightmapType, LevelHeightAccessor levelHeightAccessor) {
		List<BlockState> layers = settings.getLayers();

		// Scans top down and returns the level above the first non-null layer the heightmap type's
		// predicate accepts; no match gives m_141937_() itself.
		for (int i = Math.min(layers.size(), levelHeightAccessor.m_151558_()) - 1; i >= 0; i--) {
			BlockState layerBlockState = layers.get(i);
			if (layerBlockState == null) continue;

			if (heightmapType.m_64299_().test(layerBlockState)) {
				// For example, a first match at index 128 with m_141937_() of -64 gives -64 + 128
				// + 1 = 65.
				return levelHeightAccessor.m_141937_() + i + 1;
			}
		}
		return levelHeightAccessor.m_141937_();
	}

	@Override
	public NoiseColumn m_141914_(int x, int z, LevelHeightAccessor levelHeightAccessor) {
		// At most m_141928_() layers are kept, and null entries become Blocks.f_50016_'s default
		// state so the array has no gaps.
		return new NoiseColumn(levelHeightAccessor.m_141937_(), settings.getLayers().stream().limit(levelHeightAccessor.m_141928_()).map(v -> v == null ? Blocks.f_50016_.m_49966_() : v).toArray(BlockState[]::new));
	}

	@Override
	public void m_207076_(List<String> dst, BlockPos pos) {

	}

	@Override
	public Climate.Sampler m_183403_() {
		return Climate.m_207841_();
	}

	@Override
	public void m_183516_(WorldGenRegion worldGenRegion, long seed, BiomeManager biomeManager, StructureFeatureManager structureFeatureManager, ChunkAccess chunkAccess, GenerationStep.Carving generationStepCarving) {

	}

	@Override
	public void m_6929_(WorldGenRegion worldGenRegion) {

	}

	/**
	 * These three values are constants, independent of the settings and the layer list.
	 */
	@Override
	public int m_142062_() {
		return 0;
	}

	@Override
	public int m_6331_() {
		return 384;
	}

	@Override
	public int m_6337_() {
		return -63;
	}
}
