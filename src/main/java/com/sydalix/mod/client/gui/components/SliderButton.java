/*
 * Toggle widget that keeps only an id, label, tooltip and selected/disabled flags, and draws
 * itself by building a fresh ECToggleButton from those flags on every render. The super
 * constructor runs with width 0, and m_93674_ is then called with the label's standard text width
 * plus 5. A click inside its bounds flips selected, but onClick returns false, so ECWidget still
 * passes the click to the super handler, whose result decides whether ScrollableList counts it as
 * handled.
 */
package com.sydalix.mod.client.gui.components;

import com.sydalix.mod.client.gui.GuiUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SliderButton extends ECWidget
{
  private final int id;
  private final String label;
  private final String tooltip;
  private boolean selected = false;
  private boolean disabled = false;

  public SliderButton(int x, int y, int height, int id, String label, String tooltip)
  {
    super(x, y, 0, height);
    this.id = id;
    this.label = label;
    this.tooltip = tooltip;
    // With a standard text width of 40 the value passed is 45.
    this.m_93674_(GuiUtil.getStandardTextWidth(label) + 5);
  }

  /**
   * Renders the widget as a toggle button at its current position
   *
   * @param mouseX       mouse X position
   * @param mouseY       mouse Y position
   * @param partialTicks partial tick
   */
  @Override
  public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks)
  {
    // Nothing of the toggle button is kept between frames, so changes to selected or disabled show
    // on the next render.
    ECToggleButton button = ECToggleButton.Builder.start(dx(0), dy(0), f_93618_, f_93619_)
                                                  .withLabel(label)
                                                  .withSelected(selected)
                                                  .withDisabled(disabled)
                                                  .complete();
    button.m_6305_(poseStack, mouseX, mouseY, partialTicks);
    if (m_5953_(mouseX, mouseY))
    {
      this.m_7428_(poseStack, mouseX, mouseY);
    }
  }

  @Override
  protected boolean onClick(double mouseX, double mouseY, int action)
  {
    // The toggle does not check disabled; ScrollableList limits which options reach this method
    // through its own maximumSelection check.
    this.selected = !this.selected;
    return false;
  }

  public String getLabel()
  {
    return this.label;
  }

  public String getTooltip()
  {
    return this.tooltip;
  }

  public boolean isSelected()
  {
    return this.selected;
  }

  public void setSelected(boolean selected)
  {
    this.selected = selected;
  }

  public boolean isDisabled()
  {
    return this.disabled;
  }

  public void setDisabled(boolean disabled)
  {
    this.disabled = disabled;
  }

  public int getID()
  {
    return this.id;
  }
}
