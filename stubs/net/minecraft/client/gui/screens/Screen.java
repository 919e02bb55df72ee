// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen extends GuiComponent {
  protected final Component f_96539_;
  protected Minecraft f_96541_;
  public int f_96543_;
  public int f_96544_;
  protected Font f_96547_;
  private final List<AbstractWidget> children = new ArrayList<>();
  private final List<AbstractWidget> renderables = new ArrayList<>();
  private AbstractWidget focused;
  private boolean dragging;

  protected Screen(Component title) { this.f_96539_ = title; }

  public Component m_96636_() { return f_96539_; }

  public final void m_6575_(Minecraft minecraft, int width, int height) {
    f_96541_ = minecraft;
    f_96547_ = minecraft.f_91062_;
    f_96543_ = width;
    f_96544_ = height;
    children.clear();
    renderables.clear();
    focused = null;
    m_7856_();
  }

  protected void m_7856_() { }
  public void m_96624_() { }
  public void m_7379_() { f_96541_.m_91152_(null); }

  public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
    for (AbstractWidget widget : new ArrayList<>(renderables)) widget.m_6305_(poseStack, mouseX, mouseY, partialTick);
  }
  /**
   * Draws nothing here, while the game draws a background behind the screen.
   */
  public void m_7333_(PoseStack poseStack) { }
  /**
   * Empty here; the game draws the tooltip.
   */
  public void m_96602_(PoseStack poseStack, Component text, int mouseX, int mouseY) { }

  protected <T extends AbstractWidget> T m_142416_(T widget) { renderables.add(widget); children.add(widget); return widget; }
  protected <T extends AbstractWidget> T m_169394_(T widget) { renderables.add(widget); return widget; }
  protected <T extends AbstractWidget> T m_7787_(T widget) { children.add(widget); return widget; }
  public void m_94718_(AbstractWidget widget) { focused = widget; }

  public boolean m_6375_(double mouseX, double mouseY, int button) {
    for (AbstractWidget widget : new ArrayList<>(children)) {
      if (widget.m_6375_(mouseX, mouseY, button)) {
        m_94718_(widget);
        dragging = button == 0;
        return true;
      }
    }
    return false;
  }
  /**
   * Unlike the game, the release is not passed on to the child under the mouse.
   */
  public boolean m_6348_(double mouseX, double mouseY, int button) { dragging = false; return false; }
  public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
    return focused != null && dragging && button == 0 && focused.m_7979_(mouseX, mouseY, button, dragX, dragY);
  }
  public boolean m_6050_(double mouseX, double mouseY, double delta) {
    for (AbstractWidget widget : new ArrayList<>(children)) if (widget.m_5953_(mouseX, mouseY)) return widget.m_6050_(mouseX, mouseY, delta);
    return false;
  }
  public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
    // Unlike the game, Escape always closes the screen here, and Tab does not move focus between
    // children.
    if (keyCode == 256) {
      m_7379_();
      return true;
    }
    return focused != null && focused.m_7933_(keyCode, scanCode, modifiers);
  }
  public boolean m_5534_(char codePoint, int modifiers) { return focused != null && focused.m_5534_(codePoint, modifiers); }
}
