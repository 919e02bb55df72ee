// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
  protected double f_93577_;

  public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
    super(x, y, width, height, message);
    this.f_93577_ = value;
  }

  protected abstract void m_5695_();
  protected abstract void m_5697_();

  /**
   * Unlike the game's slider, arrow keys do not move the value here; only clicks and drags do.
   */
  @Override public void m_5716_(double mouseX, double mouseY) { setValueFromMouse(mouseX); }
  @Override protected void m_7212_(double mouseX, double mouseY, double dragX, double dragY) { setValueFromMouse(mouseX); }

  private void setValueFromMouse(double mouseX) {
    double old = f_93577_;
    f_93577_ = Math.max(0.0D, Math.min(1.0D, (mouseX - (f_93620_ + 4)) / (f_93618_ - 8)));
    if (old != f_93577_) m_5697_();
    m_5695_();
  }

  @Override public void m_142291_(NarrationElementOutput output) { }
}
