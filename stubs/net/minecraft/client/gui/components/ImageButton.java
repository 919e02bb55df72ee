// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ImageButton extends Button {
  /**
   * The texture arguments are ignored; Minecraft draws that image.
   */
  public ImageButton(int x, int y, int width, int height, int xTexStart, int yTexStart, int yDiffTex, ResourceLocation resourceLocation,
      int textureWidth, int textureHeight, Button.OnPress onPress, Component message) {
    super(x, y, width, height, message, onPress);
  }
}
