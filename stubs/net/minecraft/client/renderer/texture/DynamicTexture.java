// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

public class DynamicTexture {
  private final NativeImage pixels;

  public DynamicTexture(NativeImage pixels) { this.pixels = pixels; }
}
