// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;

/**
 * All methods here have empty bodies and draw nothing, unlike the game.
 */
public abstract class GuiComponent {
  public static void m_93172_(PoseStack poseStack, int minX, int minY, int maxX, int maxY, int color) { }
  public static void m_93208_(PoseStack poseStack, Font font, String text, int x, int y, int color) { }
  public static void m_93215_(PoseStack poseStack, Font font, Component text, int x, int y, int color) { }
  public static void m_93236_(PoseStack poseStack, Font font, String text, int x, int y, int color) { }
  public static void m_93243_(PoseStack poseStack, Font font, Component text, int x, int y, int color) { }
  public static void m_93133_(PoseStack poseStack, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) { }
}
