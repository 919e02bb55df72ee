// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.effect;

public class MobEffect {
  private final String descriptionId;
  public MobEffect(String descriptionId) { this.descriptionId = descriptionId; }
}
