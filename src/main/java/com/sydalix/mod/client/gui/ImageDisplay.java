/*
 * Full-screen viewer for a BufferedImage. showImage builds the screen and hands it straight to
 * m_91152_ on the client. Each render draws the background, the title and the image stretched over
 * most of the screen. The image becomes a new texture on every frame through GuiUtil.drawImage.
 */
package com.sydalix.mod.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.image.BufferedImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.TextComponent;

public class ImageDisplay extends Screen {

  public static void showImage(final String title, final BufferedImage image) {
    ImageDisplay screen = new ImageDisplay(title, image);
    Minecraft.m_91087_().m_91152_(screen);
  }

  private final BufferedImage image;

  protected ImageDisplay(String titleIn, BufferedImage image) {
    super(new TextComponent(titleIn));
    this.image = image;
  }

  @Override
  public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
    this.m_7333_(poseStack);
    m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, GuiConstants.COLOR_WHITE);
    // Margins of 10 at the left, right and bottom and 20 at the top leave room for the title, so a
    // 320 by 240 screen gives a 300 by 210 image at 10,20.
    GuiUtil.drawImage(poseStack, image, 10, 20, this.f_96543_ - 20, this.f_96544_ - 30);
    super.m_6305_(poseStack, mouseX, mouseY, partialTick);
  }
}
