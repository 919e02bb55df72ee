// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.client.renderer;

public class ShaderInstance {
  private final String name;

  public ShaderInstance(String name) { this.name = name; }

  @Override public String toString() { return name; }
}
