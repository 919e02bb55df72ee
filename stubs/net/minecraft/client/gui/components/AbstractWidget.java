// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget extends GuiComponent {
  public int f_93618_;
  protected int f_93619_;
  public int f_93620_;
  public int f_93621_;
  public boolean f_93623_ = true;
  public boolean f_93624_ = true;
  protected boolean f_93622_;
  private Component message;
  private boolean focused;

  public AbstractWidget(int x, int y, int width, int height, Component message) {
    this.f_93620_ = x;
    this.f_93621_ = y;
    this.f_93618_ = width;
    this.f_93619_ = height;
    this.message = message;
  }

  /**
   * Only the hover flag is updated here; unlike the game, the widget itself is never drawn.
   */
  public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
    if (f_93624_) f_93622_ = mouseX >= f_93620_ && mouseY >= f_93621_ && mouseX < f_93620_ + f_93618_ && mouseY < f_93621_ + f_93619_;
  }
  public void m_7428_(PoseStack poseStack, int mouseX, int mouseY) { }
  public abstract void m_142291_(NarrationElementOutput output);

  public Component m_6035_() { return message; }
  public int m_5711_() { return f_93618_; }
  public int m_93694_() { return f_93619_; }
  public void m_93674_(int width) { f_93618_ = width; }
  public void setHeight(int height) { f_93619_ = height; }
  public boolean m_93696_() { return focused; }
  protected void m_93692_(boolean focused) { this.focused = focused; }

  public boolean m_5953_(double mouseX, double mouseY) {
    return f_93623_ && f_93624_ && mouseX >= f_93620_ && mouseY >= f_93621_ && mouseX < f_93620_ + f_93618_ && mouseY < f_93621_ + f_93619_;
  }
  public void m_5716_(double mouseX, double mouseY) { }
  protected void m_7212_(double mouseX, double mouseY, double dragX, double dragY) { }

  /**
   * Unlike the game, no click sound plays before m_5716_ is called.
   */
  public boolean m_6375_(double mouseX, double mouseY, int button) {
    if (button != 0 || !m_5953_(mouseX, mouseY)) return false;
    m_5716_(mouseX, mouseY);
    return true;
  }
  public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
    if (button != 0) return false;
    m_7212_(mouseX, mouseY, dragX, dragY);
    return true;
  }
  public boolean m_6050_(double mouseX, double mouseY, double delta) { return false; }
  public boolean m_7933_(int keyCode, int scanCode, int modifiers) { return false; }
  public boolean m_5534_(char codePoint, int modifiers) { return false; }
}
