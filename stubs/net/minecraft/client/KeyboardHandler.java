// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.client;

public class KeyboardHandler {
  private boolean sendRepeatsToGui;

  /**
   * Only stored; nothing here reads it.
   */
  public void m_90926_(boolean sendRepeatsToGui) { this.sendRepeatsToGui = sendRepeatsToGui; }
}
