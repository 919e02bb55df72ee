// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public class FluidTags {
  public static final TagKey<Fluid> f_13131_ = new TagKey<>(new ResourceLocation("water"));
}
