/*
 * Client-only screen with a heading and an endlessly looping bar, opened by showLoadingScreen,
 * which hands it to m_91152_. The bar reflects no real work: only the time since construction
 * drives it, and it restarts every second.
 */
package com.sydalix.mod.client.gui;

import com.sydalix.common.Argb;
import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class LoadingScreen extends Screen {

  public static void showLoadingScreen() {
    showLoadingScreen(null);
  }

  /**
   * A null heading falls back to the loading.label translation.
   */
  public static void showLoadingScreen(String heading) {
    Component component = ComponentUtil.buildColoredTextComponent(
        heading != null ? heading : I18n.getLabel("loading.label"));
    LoadingScreen screen = new LoadingScreen(component);
    Minecraft.m_91087_().m_91152_(screen);
  }

  /**
   * Captured once at construction; the bar's phase is measured from this moment.
   */
  private final long openTime;

  private LoadingScreen(Component heading) {
    super(heading);
    this.openTime = System.currentTimeMillis();
  }

  @Override
  public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
    this.m_7333_(poseStack);
    m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.f_96544_ / 2 - 25,
        GuiConstants.COLOR_WHITE);
    drawLoadingBar(poseStack);
    super.m_6305_(poseStack, mouseX, mouseY, partialTick);
  }

  private void drawLoadingBar(PoseStack poseStack) {
    // The track is a translucent 200 by 3 bar centred on the horizontal midpoint; the solid fill
    // below is drawn over it.
    GuiUtil.drawFilledSquare(poseStack, this.f_96543_ / 2 - 100, this.f_96544_ / 2 - 5, 200, 3,
        Argb.ARGB_MC_AQUA.withTransparency(50));

    long now = System.currentTimeMillis();
    long elapsed = now - this.openTime;
    // Keeps only the position within the current second, so 2350 ms elapsed gives 350, progress
    // 0.35 and a fill 70 pixels wide.
    float progress = (elapsed % 1_000) / 1_000f;
    int width = (int) (progress * 200);
    GuiUtil.drawFilledSquare(poseStack, this.f_96543_ / 2 - 100, this.f_96544_ / 2 - 5, width, 3, Argb.ARGB_MC_AQUA);
  }
}
