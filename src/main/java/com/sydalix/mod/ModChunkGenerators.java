package com.sydalix.mod;

import com.sydalix.logging.Log;
import com.sydalix.mod.plot.worldgen.PlotGridChunkGenerator;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

/**
 * ModChunkGenerators.  Registers chunk generator codecs for custom chunk generators.
 */
public class ModChunkGenerators {

    private static final Log log = Log.getLogger(ModChunkGenerators.class.getName());

    /**
     * Called from common setup. The codec is registered under sydalix:plot_chunk_generator,
     * the name worlds use to refer to the plot generator.
     */
    public static void registerCodecs() {
        log.info("Registering chunk generators");
        Registry.m_122965_(Registry.f_122890_,
                new ResourceLocation("sydalix", "plot_chunk_generator"), PlotGridChunkGenerator.CODEC);
        log.info("Registered chunk generators");
    }

    private ModChunkGenerators() {
    }
}
