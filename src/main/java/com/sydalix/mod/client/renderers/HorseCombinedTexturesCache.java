package com.sydalix.mod.client.renderers;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/**
 * Caches combined horse textures by their layer names so each combination is built and registered
 * only once.
 */
public class HorseCombinedTexturesCache {

    private static final HorseCombinedTexturesCache instance = new HorseCombinedTexturesCache();

    public static HorseCombinedTexturesCache getInstance() {
        return instance;
    }

    private final Map<String, ResourceLocation> map;

    private HorseCombinedTexturesCache() {
        map = new HashMap<>();
    }

    /**
     * Gets the combined texture for the given color, pattern and gray names,
     * building it with the supplier if it isn't cached yet.
     */
    public ResourceLocation getCombinedTexture(String color, String pattern, String gray,
            Supplier<ResourceLocation> defaultSupplier) {
        // The key joins the three names with underscores, e.g. "bay_star,sock_" for an empty gray;
        // names containing underscores can map different combinations to the same key. Unlike the
        // other caches this map is not synchronized.
        return map.computeIfAbsent(String.format("%s_%s_%s", color, pattern, gray),
                (combined) -> defaultSupplier.get());
    }

}
