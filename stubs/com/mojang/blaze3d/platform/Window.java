// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package com.mojang.blaze3d.platform;

public final class Window {
  private final int width;
  private final int height;
  private final int guiScale;

  public Window(int width, int height, int guiScale) { this.width = width; this.height = height; this.guiScale = guiScale; }

  /**
   * Rounds down; the game rounds up.
   */
  public int m_85445_() { return width / guiScale; }
  public int m_85446_() { return height / guiScale; }
}
