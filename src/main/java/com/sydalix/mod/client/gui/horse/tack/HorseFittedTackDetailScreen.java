/*
 * Shows one tack item fitted to a horse and lets the player ask the server to remove it.
 * showScreen opens the screen through Minecraft directly, not through ScreenStack. m_7856_ lays
 * out a condition field, a right-aligned type field, the wrapped description and a remove button.
 * The description is not registered as a widget, so m_6305_ draws it. Pressing remove only sends a
 * ServerBoundHorseRemoveTackPacket, and this screen neither changes nor closes because of it.
 */
package com.sydalix.mod.client.gui.horse.tack;

import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.horse.tack.HorseTackTypeInfo;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundHorseRemoveTackPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class HorseFittedTackDetailScreen extends Screen {

  private final int horseId;
  private final HorseTackTypeInfo tackInfo;

  public static void showScreen(int horseId, HorseTackTypeInfo tackInfo) {
    final HorseFittedTackDetailScreen screen = new HorseFittedTackDetailScreen(horseId, tackInfo);
    Minecraft.m_91087_().m_91152_(screen);
  }

  /**
   * Built in m_7856_ and drawn in m_6305_, so m_7856_ must run before the first draw.
   */
  private ECMultiLineField descriptionField = null;

  private HorseFittedTackDetailScreen(int horseId, HorseTackTypeInfo tackInfo) {
    super(ComponentUtil.buildColoredTextComponent(tackInfo.tack().label()));
    this.horseId = horseId;
    this.tackInfo = tackInfo;
  }

  @Override
  protected void m_7856_() {
    super.m_7856_();
    // The condition is joined to a percent sign as it is, without the two-decimal formatting that
    // HorseTackTypeWidget uses.
    final ECField conditionField = ECField.Builder.start(10, 35, f_96543_ - 20)
            .withLabel(I18n.getLabel("horse.tack-detail-screen.condition"))
            .withValue(this.tackInfo.condition() + "%")
            .complete();
    m_169394_(conditionField);
    // Starts at f_96543_ - 10 and is right-aligned, which puts the type name on the title row at y
    // 10.
    final ECField typeField = ECField.Builder.start(f_96543_ - 10, 10, f_96543_ - 20)
            .withValue(this.tackInfo.type().name())
            .rightAligned()
            .complete();
    m_142416_(typeField);
    this.descriptionField = ECMultiLineField.Builder.start()
            .withPosition(10, 50)
            .withWidth(f_96543_ - 20)
            .withLabel(this.tackInfo.tack().description())
            .complete();
    final ECButton removeButton = ECButton.Builder.start(10, 70, 120, 20)
            .withLabel(I18n.getLabel("horse.tack-detail-screen.button.remove.label"))
            .withOnClick(this::onRemoveClick)
            .complete();
    m_142416_(removeButton);
  }

  private void onRemoveClick() {
    // Sends the horse id and the tack type's type() value, and does not wait for any reply.
    final ServerBoundHorseRemoveTackPacket packet = new ServerBoundHorseRemoveTackPacket(this.horseId, this.tackInfo.type().type());
    Network.sendToServer(packet);
  }

  @Override
  public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
    this.m_7333_(poseStack);
    m_93215_(poseStack, this.f_96547_, this.f_96539_, f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
    // Drawn after the title and before super, so registered widgets such as the remove button are
    // drawn over it.
    this.descriptionField.render(poseStack);
    super.m_6305_(poseStack, mouseX, mouseY, partialTick);
  }

}
