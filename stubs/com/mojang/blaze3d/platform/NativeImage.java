// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package com.mojang.blaze3d.platform;

public class NativeImage implements AutoCloseable {
  private final int width;
  private final int height;
  private int[] pixels;

  /**
   * useCalloc is ignored; pixels live in a Java array, not native memory.
   */
  public NativeImage(int width, int height, boolean useCalloc) {
    this.width = width;
    this.height = height;
    this.pixels = new int[width * height];
  }

  public void m_84988_(int x, int y, int abgr) {
    if (x < 0 || x >= width || y < 0 || y >= height) throw new IllegalArgumentException("(" + x + ", " + y + ") outside of image bounds (" + width + ", " + height + ")");
    pixels[x + y * width] = abgr;
  }

  @Override public void close() { pixels = null; }
}
