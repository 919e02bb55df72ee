/*
 * Holds the biome and layer stack for the plot grid generator. A fixed list of PlotLayerInfo
 * entries, each a block and a count, is expanded by updateLayers into one BlockState per level,
 * bottom first, and the generator reads that list directly. The codec stores only a biome
 * registry, so the layers are always the built-in ones, and decoding rejects stacks taller than
 * DimensionType.f_156651_. getBiomeFromSettings mutates the same list, and updateLayers rebuilds
 * it in full.
 */
package com.sydalix.mod.plot.worldgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.RegistryOps;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.LayerConfiguration;

public class PlotGridLevelGeneratorSettings {
    public static final Codec<PlotGridLevelGeneratorSettings> CODEC = RecordCodecBuilder.<PlotGridLevelGeneratorSettings>create(
            p -> p.group(RegistryOps.m_206832_(Registry.f_122885_).forGetter(g -> g.biomes))
                    .apply(p, PlotGridLevelGeneratorSettings::new)
    ).comapFlatMap(PlotGridLevelGeneratorSettings::validateHeight, Function.identity()).stable();

    /**
     * The default stack sums to 1 + 119 + 8 + 1 = 129; an error result still carries the settings
     * as its partial value.
     */
    private static DataResult<PlotGridLevelGeneratorSettings> validateHeight(PlotGridLevelGeneratorSettings levelGeneratorSettings) {
        int i = levelGeneratorSettings.layersInfo.stream().mapToInt(PlotLayerInfo::getHeight).sum();
        return i > DimensionType.f_156651_ ? DataResult.error("Sum of layer heights is > " + DimensionType.f_156651_, levelGeneratorSettings) : DataResult.success(levelGeneratorSettings);
    }

    private final Registry<Biome> biomes;
    private final List<PlotLayerInfo> layersInfo;
    private Holder<Biome> biome;
    private final List<BlockState> layers;

    /**
     * layersInfo must be built and layers allocated before updateLayers, which fills layers from
     * layersInfo.
     */
    public PlotGridLevelGeneratorSettings(Registry<Biome> biomes) {
        this.biomes = biomes;
        this.biome = biomes.m_203538_(Biomes.f_48202_);
        this.layersInfo = createLayers();
        this.layers = new ArrayList<>();
        updateLayers();
    }

    private static List<PlotLayerInfo> createLayers() {
        List<PlotLayerInfo> layers = new ArrayList<>(4);
        layers.add(new PlotLayerInfo(Blocks.f_50752_, 1));
        layers.add(new PlotLayerInfo(Blocks.f_50069_, 119));
        layers.add(new PlotLayerInfo(Blocks.f_50493_, 8));
        layers.add(new PlotLayerInfo(Blocks.f_50440_, 1));

        return layers;
    }

    public Holder<Biome> getBiomeFromSettings() {
        Biome b = biome.m_203334_();
        BiomeGenerationSettings.Builder builder = new BiomeGenerationSettings.Builder();

        for (int i = 0; i < layers.size(); i++) {
            BlockState state = layers.get(i);
            // Each layer whose state fails the MOTION_BLOCKING predicate is set to null and
            // re-added as a TOP_LAYER_MODIFICATION feature with LayerConfiguration(i, state), so
            // the block is placed during decoration instead of by the fill.
            if (!Heightmap.Types.MOTION_BLOCKING.m_64299_().test(state)) {
                layers.set(i, null);
                builder.m_204201_(GenerationStep.Decoration.TOP_LAYER_MODIFICATION, PlacementUtils.m_206502_(Feature.f_65750_, new LayerConfiguration(i, state)));
            }
        }

        // The result is a new direct holder for a copy of the biome with these generation settings
        // and the same registry name.
        return Holder.m_205709_(Biome.BiomeBuilder.m_204185_(b).m_47601_(builder.m_47831_()).m_47592_().setRegistryName(b.getRegistryName()));
    }

    /**
     * Clearing first means a rerun restores any entries nulled by getBiomeFromSettings and never
     * duplicates levels.
     */
    public void updateLayers() {
        layers.clear();
        for (PlotLayerInfo info : layersInfo) {
            for (int i = 0; i < info.getHeight(); i++) {
                layers.add(info.getBlockState());
            }
        }
    }

    public Holder<Biome> getBiome() {
        return biome;
    }

    public List<BlockState> getLayers() {
        return layers;
    }
}
