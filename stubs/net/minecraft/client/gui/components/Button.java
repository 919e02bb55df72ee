// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
  public interface OnPress { void m_93750_(Button button); }

  protected final OnPress f_93717_;

  public Button(int x, int y, int width, int height, Component message, OnPress onPress) {
    super(x, y, width, height, message);
    this.f_93717_ = onPress;
  }

  public void m_5691_() { f_93717_.m_93750_(this); }
  @Override public void m_5716_(double mouseX, double mouseY) { m_5691_(); }
  @Override public void m_142291_(NarrationElementOutput output) { }
}
