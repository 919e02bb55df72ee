/*
 * Builds resource keys for three custom dimensions, using each ECLevel identifier twice: once as a
 * Level key and once as a DimensionType key. A dimension and its type therefore share one sydalix
 * location and differ only in registry. The keys are static fields, created when the class
 * initializes, and SydaLixMod calls register from common setup.
 */
package com.sydalix.mod;

import com.sydalix.common.ECLevel;
import com.sydalix.logging.Log;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;

/**
 * ModDimensions.  Level and dimension type keys for the mod's custom dimensions.
 */
public class ModDimensions {

    private static final Log log = Log.getLogger(ModDimensions.class.getName());

    public static final ResourceKey<Level> EC_EXPLORE_DIM_KEY = ResourceKey.m_135785_(Registry.f_122819_,
            new ResourceLocation("sydalix", ECLevel.EXPLORE.getIdentifier() ));
    public static final ResourceKey<DimensionType> EC_EXPLORE_DIM_TYPE = ResourceKey.m_135785_(Registry.f_122818_,
            new ResourceLocation("sydalix", ECLevel.EXPLORE.getIdentifier() ));

    public static final ResourceKey<Level> EC_PLOT_GRID_DIM_KEY = ResourceKey.m_135785_(Registry.f_122819_,
            new ResourceLocation("sydalix", ECLevel.PLOT_GRID.getIdentifier() ));
    public static final ResourceKey<DimensionType> EC_PLOT_GRID_DIM_TYPE = ResourceKey.m_135785_(Registry.f_122818_,
            new ResourceLocation("sydalix", ECLevel.PLOT_GRID.getIdentifier() ));

    public static final ResourceKey<Level> EC_PLOT_NATURAL_DIM_KEY = ResourceKey.m_135785_(Registry.f_122819_,
            new ResourceLocation("sydalix", ECLevel.PLOT_NATURAL.getIdentifier() ));
    public static final ResourceKey<DimensionType> EC_PLOT_NATURAL_DIM_TYPE = ResourceKey.m_135785_(Registry.f_122818_,
            new ResourceLocation("sydalix", ECLevel.PLOT_NATURAL.getIdentifier() ));

    /**
     * Registers nothing itself; apart from logging, calling it only initializes the class, which
     * builds the six keys if that has not already happened.
     */
    public static void register(){
        log.info("Registering custom mod dimensions for sydalix" );
    }

    private ModDimensions() {
    }
}
