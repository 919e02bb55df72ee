// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
  public static final SoundEvent f_11976_ = new SoundEvent(new ResourceLocation("entity.horse.eat"));
}
