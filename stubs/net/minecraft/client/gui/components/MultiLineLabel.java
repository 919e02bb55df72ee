// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public interface MultiLineLabel {
  int m_6514_(PoseStack poseStack, int x, int y, int lineHeight, int color);
  int m_6516_(PoseStack poseStack, int x, int y, int lineHeight, int color);
  int m_5770_();

  static MultiLineLabel m_94341_(Font font, Component text, int maxWidth) {
    List<String> lines = new ArrayList<>();
    for (String paragraph : text.getString().split("\n", -1)) {
      StringBuilder line = new StringBuilder();
      for (String word : paragraph.split(" ", -1)) {
        String candidate = line.length() == 0 ? word : line + " " + word;
        if (line.length() > 0 && font.m_92895_(candidate) > maxWidth) {
          lines.add(line.toString());
          line.setLength(0);
          candidate = word;
        }
        while (font.m_92895_(candidate) > maxWidth && candidate.length() > 1) {
          int cut = candidate.length() - 1;
          while (cut > 1 && font.m_92895_(candidate.substring(0, cut)) > maxWidth) cut--;
          lines.add(candidate.substring(0, cut));
          candidate = candidate.substring(cut);
        }
        line.setLength(0);
        line.append(candidate);
      }
      lines.add(line.toString());
    }
    return new MultiLineLabel() {
      // Both render methods draw nothing here but return what the game returns, y plus the line
      // count times lineHeight.
      @Override public int m_6514_(PoseStack poseStack, int x, int y, int lineHeight, int color) { return y + lines.size() * lineHeight; }
      @Override public int m_6516_(PoseStack poseStack, int x, int y, int lineHeight, int color) { return y + lines.size() * lineHeight; }
      @Override public int m_5770_() { return lines.size(); }
    };
  }
}
