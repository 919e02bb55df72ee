/*
 * Abstract base widget that adds bounds-checked hooks over AbstractWidget. The overridden m_6050_
 * and m_6375_ first test isWithin against f_93620_, f_93621_, f_93618_ and f_93619_, then pass the
 * event to the subclass's onScroll or onClick. Only a true result keeps the event from reaching
 * the super implementation. dx and dy turn offsets relative to f_93620_/f_93621_ into absolute
 * coordinates, and narration output is left empty.
 */
package com.sydalix.mod.client.gui.components;

import com.sydalix.mod.util.ComponentUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;

public abstract class ECWidget extends AbstractWidget
{
  protected ECWidget(int x, int y, int width, int height)
  {
    super(x, y, width, height, ComponentUtil.buildColoredTextComponent(""));
  }

  protected Font getFont()
  {
    return Minecraft.m_91087_().f_91062_;
  }

  @Override
  public void m_142291_(NarrationElementOutput narration)
  {
    // empty...
  }

  @Override
  public boolean m_6050_(double mouseX, double mouseY, double scroll)
  {
    if (this.isWithin(mouseX, mouseY) && this.onScroll(mouseX, mouseY, scroll))
      return true;
    return super.m_6050_(mouseX, mouseY, scroll);
  }

  protected boolean onScroll(double mouseX, double mouseY, double scroll)
  {
    return false;
  }

  @Override
  public boolean m_6375_(double mouseX, double mouseY, int action)
  {
    // A click inside the bounds that onClick declines still reaches m_93692_(false) and the super
    // call, so a subclass can act on a click and also let the base class handle it.
    if (this.isWithin(mouseX, mouseY) && this.onClick(mouseX, mouseY, action))
    {
      return true;
    }
    this.m_93692_(false);
    return super.m_6375_(mouseX, mouseY, action);
  }

  protected abstract boolean onClick(double mouseX, double mouseY, int action);

  protected int dx(int x)
  {
    return this.f_93620_ + x;
  }

  protected int dy(int y)
  {
    return this.f_93621_ + y;
  }

  protected boolean isWithin(int x, int y)
  {
    return this.isWithinX(x) && this.isWithinY(y);
  }

  protected boolean isWithin(double x, double y)
  {
    // The casts truncate toward zero, so 29.9 is tested as 29.
    return this.isWithin((int) x, (int) y);
  }

  private boolean isWithinX(int x)
  {
    // Both edges are inclusive: with f_93620_ 10 and f_93618_ 20, x 30 still counts as inside.
    return x >= this.f_93620_ && x <= this.f_93620_ + this.f_93618_;
  }

  private boolean isWithinY(int y)
  {
    return y >= this.f_93621_ && y <= this.f_93621_ + this.f_93619_;
  }
}
