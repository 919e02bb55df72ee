/*
 * Menu of the actions an NPC offers, pushed onto ScreenStack with a title and a list of
 * NpcActionInfo. Initialisation adds one centre-aligned button per action. A click sends that
 * action's identifier to the server in a ServerBoundNPCActionSelectPacket, and nothing else is
 * done locally.
 */
package com.sydalix.mod.client.gui;

import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.npc.NpcActionInfo;
import com.sydalix.mod.packet.ServerBoundNPCActionSelectPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;

public class NPCActionMenuScreen extends Screen {

  public static void showScreen(String title, List<NpcActionInfo> actions) {
    var screen = new NPCActionMenuScreen(title, actions);
    ScreenStack.getInstance().push(screen);
  }

  private final List<NpcActionInfo> actions;

  NPCActionMenuScreen(String title, List<NpcActionInfo> actions) {
    super(ComponentUtil.buildColoredTextComponent(title));
    this.actions = actions;
  }

  @Override
  protected void m_7856_() {
    super.m_7856_();
    renderList();
  }

  /**
   * Despite its name, this only adds widgets. Buttons stack from y 35 in steps of 25, so the third
   * action sits at y 85, and an empty list adds no buttons.
   */
  private void renderList() {
    int yCoordinate = 35;

    for (final var action : this.actions) {
      // Calculate the width of the button so it can be rendered centered
      int actionWidth = this.f_96547_.m_92895_(action.label()) + 10;
      var itemButton = ECButton.Builder.start(this.f_96543_ / 2, yCoordinate, actionWidth, 20)
          .withLabel(action.label())
          .withOnClick(() -> onItemClick(action))
          .centerAligned()
          .complete();
      yCoordinate += 25;
      this.m_142416_(itemButton);
    }
  }

  private void onItemClick(NpcActionInfo npcActionInfo) {
    var packet = new ServerBoundNPCActionSelectPacket(npcActionInfo.identifier());
    Network.sendToServer(packet);
  }

  @Override
  public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
    this.m_7333_(poseStack);
    // Render the title before rendering the components to prevent being drawn over
    m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 20, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
    super.m_6305_(poseStack, mouseX, mouseY, partialTick);
  }
}
