/*
 * Lists each tack slot of a horse as a HorseTackTypeWidget, stacked downward from y 35 below a
 * centered title. showMenu pushes the screen on ScreenStack. Each row gets the horse id, so a
 * click can open the detail screen for the tack fitted in that slot.
 */
package com.sydalix.mod.client.gui.horse.tack;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.horse.tack.HorseTackTypeInfo;
import com.sydalix.mod.horse.tack.TackTypesInfo;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;

public class HorseTackMenuMain extends Screen {

  private final int horseId;
  private final TackTypesInfo types;

  public static void showMenu(int horseId, TackTypesInfo types) {
    final HorseTackMenuMain screen = new HorseTackMenuMain(horseId, types);
    ScreenStack.getInstance().push(screen);
  }

  private HorseTackMenuMain(int horseId, TackTypesInfo types) {
    super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse.tack-menu.title")));
    this.horseId = horseId;
    this.types = types;
  }

  @Override
  protected void m_7856_() {
    super.m_7856_();
    // Rows are stacked by adding each row's m_93694_ plus a gap of 5, so rows 12 high land at y
    // 35, 52 and 69.
    int x = 10, y = 35;
    for (HorseTackTypeInfo type : this.types.asList()) {
      final HorseTackTypeWidget widget = new HorseTackTypeWidget(x, y, f_96543_ - 20, this.horseId, type);
      m_142416_(widget);
      y += widget.m_93694_() + 5;
    }
  }

  @Override
  public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
    // The background is drawn first, then the title, then super draws the rows last.
    this.m_7333_(poseStack);
    m_93215_(poseStack, this.f_96547_, this.f_96539_, f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
    super.m_6305_(poseStack, mouseX, mouseY, partialTick);
  }
}
