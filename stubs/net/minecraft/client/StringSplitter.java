// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.client;

public class StringSplitter {
  public interface WidthProvider { float m_92515_(int codePoint); }

  private final WidthProvider widthProvider;

  public StringSplitter(WidthProvider widthProvider) { this.widthProvider = widthProvider; }

  public float m_92353_(String text) {
    if (text == null) return 0.0F;
    float width = 0.0F;
    for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
      int c = text.codePointAt(i);
      if (c == '\u00a7' && i + 1 < text.length()) { i++; continue; }
      // Bold adds no width here, unlike Minecraft.
      width += widthProvider.m_92515_(c);
    }
    return width;
  }
}
