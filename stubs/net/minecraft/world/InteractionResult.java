// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world;

public enum InteractionResult {
  SUCCESS, CONSUME, CONSUME_PARTIAL, PASS, FAIL;

  public static InteractionResult m_19078_(boolean clientSide) { return clientSide ? SUCCESS : CONSUME; }
}
