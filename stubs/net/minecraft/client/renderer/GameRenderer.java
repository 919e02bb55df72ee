// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.client.renderer;

public class GameRenderer {
  private static final ShaderInstance positionTexShader = new ShaderInstance("position_tex");

  /**
   * Never null here, unlike the game, where it is null until shaders load.
   */
  public static ShaderInstance m_172817_() { return positionTexShader; }
}
