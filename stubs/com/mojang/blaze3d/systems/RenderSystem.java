// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public final class RenderSystem {
  private static ShaderInstance shader;
  private static final ResourceLocation[] shaderTextures = new ResourceLocation[12];
  private static boolean depthTest;

  /**
   * Only stores the shader; there is no render-thread or GL work.
   */
  public static void m_157427_(Supplier<ShaderInstance> supplier) { shader = supplier.get(); }
  public static void m_157456_(int unit, ResourceLocation texture) { shaderTextures[unit] = texture; }
  public static void m_69482_() { depthTest = true; }

  private RenderSystem() { }
}
