// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.world.level.levelgen.feature.configurations.LayerConfiguration;

public class Feature<FC> {
  public static final Feature<LayerConfiguration> f_65750_ = new Feature<>();
}
