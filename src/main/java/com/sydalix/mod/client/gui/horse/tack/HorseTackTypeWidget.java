/*
 * Draws one tack slot as a clickable row. The slot label is at the left. When tack is fitted, the
 * item label is placed at offset 110, and the condition, with two decimals and a percent sign, is
 * placed 80 from the right end. Without tack both of those fields are null and only the label is
 * shown. A hover highlight is drawn behind the row.
 */
package com.sydalix.mod.client.gui.horse.tack;

import com.sydalix.common.Argb;
import com.sydalix.common.NumberFormatter;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.sydalix.mod.horse.tack.HorseTackTypeInfo;
import com.mojang.blaze3d.vertex.PoseStack;

public class HorseTackTypeWidget extends ECWidget {

  private final int horseId;
  private final HorseTackTypeInfo info;
  private final ECField nameField;
  private final ECField currentItemField;
  private final ECField conditionField;

  protected HorseTackTypeWidget(int x, int y, int width, int horseId, HorseTackTypeInfo info) {
    // The height is one spaced line, and HorseTackMenuMain reads it to place the next row.
    super(x, y, width, GuiUtil.getSpacedLineHeight());
    this.horseId = horseId;
    this.info = info;
    this.nameField = ECField.Builder.start(dx(0), dy(0), width)
            .withValue(info.type().label())
            .withValueColor(Argb.ARGB_WHITE)
            .complete();
    if (info.tack() != null) {
      this.currentItemField = ECField.Builder.start(dx(110), dy(0), width)
              .withValue(info.tack().label())
              .withValueColor(Argb.ARGB_WHITE)
              .complete();
      // The condition's x is width - 80, so at width 300 it starts 220 into the row.
      this.conditionField = ECField.Builder.start(dx(width - 80), dy(0), width)
              .withValue(NumberFormatter.format2DP(info.condition()) + "%")
              .withValueColor(Argb.ARGB_WHITE)
              .complete();
    } else {
      this.currentItemField = null;
      this.conditionField = null;
    }
  }

  @Override
  protected boolean onClick(double mouseX, double mouseY, int action) {
    if (this.info.tack() != null) {
      HorseFittedTackDetailScreen.showScreen(this.horseId, this.info);
    }
    // Returns true even when no tack is fitted, so an empty slot takes the click and does nothing.
    return true;
  }

  @Override
  public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
    if (isWithin(mouseX, mouseY)) {
      // Drawn from dx(-2), dy(-2) with sizes f_93618_ + 2 and f_93619_ + 2, and before the fields
      // so they sit on top of it.
      GuiUtil.drawFilledSquare(poseStack, dx(-2), dy(-2), f_93618_ + 2, f_93619_ + 2, Argb.ARGB_WHITE.withTransparency(50));
    }
    this.nameField.m_6305_(poseStack, mouseX, mouseY, partialTick);
    if (this.currentItemField != null) {
      this.currentItemField.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
    if (this.conditionField != null) {
      this.conditionField.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
  }
}
