// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
  /**
   * The grow amount is ignored; Minecraft stores it.
   */
  public CubeDeformation(float grow) { }
}
