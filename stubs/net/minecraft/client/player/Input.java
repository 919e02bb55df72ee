// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.client.player;

public class Input {
  public float f_108567_;
}
