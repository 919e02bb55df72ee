// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.client.gui;

import net.minecraft.client.StringSplitter;
import net.minecraft.network.chat.Component;

public class Font {
  public final int f_92713_ = 9;
  /**
   * Glyphs are fixed at 6 wide; Minecraft's vary.
   */
  private final StringSplitter splitter = new StringSplitter(c -> c == ' ' ? 4.0F : 6.0F);

  public int m_92895_(String text) { return text == null ? 0 : (int) Math.ceil(splitter.m_92353_(text)); }
  public int m_92852_(Component text) { return m_92895_(text.getString()); }
  public StringSplitter m_92865_() { return splitter; }
}
