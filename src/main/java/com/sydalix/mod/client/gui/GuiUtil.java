/*
 * Static drawing helpers for GUI screens: filled rectangles, outlines, images, text, text
 * measurement, and scaled rendering of a widget or a piece of text. The line and outline methods
 * all end in drawFilledSquare. Every image overload ends in the ResourceLocation overload: a
 * BufferedImage is first converted to a NativeImage, and a NativeImage is registered as a
 * short-lived texture. The text helpers read f_91062_ from Minecraft.m_91087_() on every call, so
 * the client instance must already exist. renderWithScale wraps one draw between three pose stack
 * calls and three mirroring calls.
 */
package com.sydalix.mod.client.gui;

import com.sydalix.common.Argb;
import com.sydalix.mod.client.NativeImageConverter;
import com.sydalix.mod.client.gui.components.ScreenText;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.image.BufferedImage;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiUtil {

  /**
   * Takes a size rather than corners and converts it to the corner pair before the call, so x 5
   * with width 10 gives the edges 5 and 15.
   */
  public static void drawFilledSquare(PoseStack poseStack, int x, int y, int width, int height, Argb color) {
    GuiComponent.m_93172_(poseStack, x, y, x + width, y + height, color.getIntValue());
  }

  /**
   * Draws the outline inside the box, because the bottom and right edges are pulled in by
   * thickness. Left 10, top 10, width 50, height 30 and thickness 2 give rows at y 10 and 38 and
   * columns at x 10 and 58, reaching to 60 and 40. Each corner is covered by both a horizontal and
   * a vertical line.
   */
  public static void drawSquare(PoseStack poseStack, int left, int top, int width, int height, int thickness,
      Argb color) {
    drawHorizontalLine(poseStack, left, left + width, top, thickness, color);
    drawHorizontalLine(poseStack, left, left + width, top + height - thickness, thickness, color);
    drawVerticalLine(poseStack, left, top, top + height, thickness, color);
    drawVerticalLine(poseStack, left + width - thickness, top, top + height, thickness, color);
  }

  public static void drawHorizontalLine(PoseStack poseStack, int left, int right, int top, int thickness,
      Argb color) {
    // The span right - left becomes the rectangle width, and thickness becomes its height.
    drawFilledSquare(poseStack, left, top, right - left, thickness, color);
  }

  public static void drawVerticalLine(PoseStack poseStack, int left, int top, int bottom, int thickness, Argb color) {
    drawFilledSquare(poseStack, left, top, thickness, bottom - top, color);
  }

  public static void drawImage(PoseStack poseStack, final String resourceLocation, final int x, final int y,
      final int width, final int height) {
    // The given path is placed in the sydalix namespace, so textures/x.png becomes
    // sydalix:textures/x.png.
    final ResourceLocation res = new ResourceLocation("sydalix", resourceLocation);
    drawImage(poseStack, res, x, y, width, height);
  }

  public static void drawImage(PoseStack poseStack, final ResourceLocation resourceLocation, final int x,
      final int y, final int width, final int height) {
    // The location is handed to RenderSystem under index 0 before the draw, because m_93133_
    // itself receives no texture.
    RenderSystem.m_157427_(GameRenderer::m_172817_);
    RenderSystem.m_157456_(0, resourceLocation);
    RenderSystem.m_69482_();

    // Passes 0,0 as the start offsets, and width and height both as the draw size and as the last
    // two arguments, so the draw size also serves as the texture size.
    GuiComponent.m_93133_(poseStack, x, y, 0f, 0f, width, height, width, height);
  }

  public static void drawImage(PoseStack poseStack, final BufferedImage image, final int x, final int y,
      final int width, final int height) {
    // The converted image lives only for this call and is closed once the draw returns, so the
    // conversion is repeated on every call.
    NativeImage nImage = NativeImageConverter.createNativeImage(image);
    drawImage(poseStack, nImage, x, y, width, height);
    nImage.close();
  }

  public static void drawImage(PoseStack poseStack, final NativeImage image, final int x, final int y, final int width,
      final int height) {

    DynamicTexture texture = new DynamicTexture(image);

    // Each call registers the texture under a fresh random UUID name, so repeated draws do not
    // share a location. The same location is passed to m_118513_ right after drawing.
    ResourceLocation resourceLocation = Minecraft.m_91087_().m_91097_()
        .m_118490_(UUID.randomUUID().toString(), texture);
    drawImage(poseStack, resourceLocation, x, y, width, height);
    Minecraft.m_91087_().m_91097_().m_118513_(resourceLocation);
  }

  public static void drawString(final PoseStack poseStack, final Component text, final int x,
      final int y, final Argb color) {
    GuiComponent.m_93243_(poseStack, Minecraft.m_91087_().f_91062_, text, x, y, color.getIntValue());
  }

  public static void drawString(final PoseStack poseStack, final String text, final int x,
      final int y, final Argb color) {
    GuiComponent.m_93236_(poseStack, Minecraft.m_91087_().f_91062_, text, x, y, color.getIntValue());
  }

  public static void drawCenteredString(final PoseStack poseStack, final Component text, final int x,
      final int y, final Argb color) {
    GuiComponent.m_93215_(poseStack, Minecraft.m_91087_().f_91062_, text, x, y, color.getIntValue());
  }

  public static void drawCenteredString(final PoseStack poseStack, final String text, final int x,
      final int y, final Argb color) {
    GuiComponent.m_93208_(poseStack, Minecraft.m_91087_().f_91062_, text, x, y, color.getIntValue());
  }

  public static int getStandardLineHeight() {
    return Minecraft.m_91087_().f_91062_.f_92713_;
  }

  public static int getSpacedLineHeight() {
    // Adds two pixels of gap, so a standard height h gives h + 2.
    return GuiUtil.getStandardLineHeight() + 2;
  }

  /**
   * Calculates the width of the given text when rendered to the screen.
   *
   * @param text the label to be measured.
   * @return the width in pixels.
   */
  public static int getStandardTextWidth(String text) {
    return Minecraft.m_91087_().f_91062_.m_92895_(text);
  }

  /**
   * Calculates the width of the given text when rendered to the screen.
   *
   * @param component the label to be measured.
   * @return the width in pixels.
   */
  public static int getStandardTextWidth(Component component) {
    return Minecraft.m_91087_().f_91062_.m_92852_(component);
  }

  public static void renderWithScale(final PoseStack posestack, int width, int height, double scale,
      AbstractWidget object, int mouseX, int mouseY, float partialTick) {
    // Both public overloads share one implementation that takes Object, so callers outside this
    // class can pass it only widgets or ScreenText.
    renderWithScaleImpl(posestack, width, height, scale, object, mouseX, mouseY, partialTick);
  }

  public static void renderWithScale(final PoseStack posestack, int width, int height, double scale,
      ScreenText screenText, int mouseX, int mouseY, float partialTick) {
    renderWithScaleImpl(posestack, width, height, scale, screenText, mouseX, mouseY, partialTick);
  }

  private static void renderWithScaleImpl(final PoseStack posestack, int width, int height, double scale,
      Object object, int mouseX, int mouseY, float partialTick) {
    // These three calls are mirrored after the draw by the same values, negated or with the scale
    // inverted, in reverse order. For example, scale 2 with width 200 passes -100, 2 and 50 here,
    // then -50, 0.5 and 100 afterwards.
    posestack.m_85837_(-width / 2d, -height / 2d, 0);
    posestack.m_85841_((float) scale, (float) scale, 1.0f);
    posestack.m_85837_((width / 2d) / scale, (height / 2d) / scale, 0);
    if (object instanceof AbstractWidget widget) {
      // The widget's position fields are divided by the scale for the draw and then restored, so x
      // 100 at scale 2 is drawn at 50 and reads 100 again afterwards.
      int originalX = widget.f_93620_;
      int originalY = widget.f_93621_;

      widget.f_93620_ = (int) (widget.f_93620_ / scale);
      widget.f_93621_ = (int) (widget.f_93621_ / scale);

      widget.m_6305_(posestack, mouseX, mouseY, partialTick);

      widget.f_93620_ = originalX;
      widget.f_93621_ = originalY;
    } else if (object instanceof ScreenText screenText) {
      // The ScreenText position is passed as is, without dividing by the scale, unlike a widget's
      // position.
      GuiComponent.m_93236_(posestack, Minecraft.m_91087_().f_91062_, screenText.text(),
          screenText.x(), screenText.y(), screenText.color());
    } else {
      // A null argument from either public overload fails both instanceof checks and ends up here.
      throw new IllegalArgumentException("Supplied non-renderable object!");
    }
    posestack.m_85837_(-(width / 2d) / scale, -(height / 2d) / scale, 0);
    posestack.m_85841_((float) (1 / scale), (float) (1 / scale), 1.0f);
    posestack.m_85837_(width / 2d, height / 2d, 0);
  }

  /**
   * The private constructor blocks instantiation; every member is static.
   */
  private GuiUtil() {

  }
}
