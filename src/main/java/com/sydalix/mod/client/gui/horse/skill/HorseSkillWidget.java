/*
 * Shows one skill as its name on one line with its wrapped description below. The constructor
 * stacks the two fields using a running offset and sets the widget height to their total. m_6305_
 * places both fields at the widget's current position again before each draw, so the fields follow
 * the widget after it is built.
 */
package com.sydalix.mod.client.gui.horse.skill;

import com.sydalix.core.skill.SkillSimple;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.client.gui.components.ECWidget;
import com.mojang.blaze3d.vertex.PoseStack;

public class HorseSkillWidget extends ECWidget {

  private final ECField nameField;
  private final ECMultiLineField descriptionField;

  protected HorseSkillWidget(int x, int y, int width, SkillSimple skill) {
    // The height starts at 0 and is set at the end, once the description's wrapped height is
    // known.
    super(x, y, width, 0);
    int currentY = 0;
    this.nameField = ECField.Builder.start(dx(0), dy(currentY), width)
            .withValue(skill.name())
            .complete();
    currentY += GuiUtil.getSpacedLineHeight();
    this.descriptionField = ECMultiLineField.Builder.start()
            .withLabel(skill.description())
            .withPosition(dx(0), dy(currentY))
            .withWidth(width)
            .complete();
    // For example, a spaced line height of 12 and a description 30 high give a height of 42.
    currentY += this.descriptionField.getHeight();
    this.setHeight(currentY);
  }

  @Override
  protected boolean onClick(double mouseX, double mouseY, int action) {
    // Returns false, so a click on a skill is reported as not handled.
    return false;
  }

  @Override
  public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
    // Only nameField's f_93621_ is reset to dy(0); its other coordinate stays as built.
    this.nameField.f_93621_ = dy(0);
    this.nameField.m_6305_(poseStack, mouseX, mouseY, partialTick);
    this.descriptionField.position(dx(0), dy(GuiUtil.getSpacedLineHeight()));
    this.descriptionField.render(poseStack);
  }
}
