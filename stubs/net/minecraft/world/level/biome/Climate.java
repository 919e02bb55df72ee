// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.level.biome;

public class Climate {
  public record Sampler() { }
  public static Sampler m_207841_() { return new Sampler(); }
}
