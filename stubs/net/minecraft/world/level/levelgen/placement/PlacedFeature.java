// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.world.level.levelgen.feature.Feature;

public record PlacedFeature(Feature<?> feature, Object config) {
}
