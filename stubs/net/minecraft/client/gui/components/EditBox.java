// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.client.gui.components;

import java.util.Objects;
import java.util.function.Predicate;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
  private final Font font;
  private String value = "";
  private int maxLength = 32;
  private int frame;
  private int cursorPos;
  private int textColor = 14737632;
  private Predicate<String> filter = Objects::nonNull;

  public EditBox(Font font, int x, int y, int width, int height, Component message) {
    super(x, y, width, height, message);
    this.font = font;
  }

  public void m_94120_() { ++frame; }
  public String m_94155_() { return value; }
  public void m_94144_(String text) {
    if (!filter.test(text)) return;
    value = text.length() > maxLength ? text.substring(0, maxLength) : text;
    cursorPos = value.length();
  }
  public void m_94153_(Predicate<String> filter) { this.filter = filter; }
  public void m_94199_(int maxLength) {
    this.maxLength = maxLength;
    if (value.length() > maxLength) value = value.substring(0, maxLength);
    cursorPos = Math.min(cursorPos, value.length());
  }
  public void m_94202_(int color) { textColor = color; }
  public void m_94178_(boolean focused) { m_93692_(focused); }

  /**
   * Unlike the game, there is no editable flag here, so a visible, focused box always takes input.
   */
  private boolean canConsumeInput() { return f_93624_ && m_93696_(); }

  private void insertText(String text) {
    String typed = text.chars().filter(c -> c != '\u00a7' && c >= ' ' && c != 127).collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append).toString();
    int room = maxLength - value.length();
    if (typed.length() > room) typed = typed.substring(0, Math.max(0, room));
    String next = value.substring(0, cursorPos) + typed + value.substring(cursorPos);
    if (!filter.test(next)) return;
    value = next;
    cursorPos += typed.length();
  }

  private void deleteChars(int count) {
    int to = Math.max(0, Math.min(value.length(), cursorPos + count));
    if (to == cursorPos) return;
    int from = Math.min(to, cursorPos), end = Math.max(to, cursorPos);
    String next = value.substring(0, from) + value.substring(end);
    if (!filter.test(next)) return;
    value = next;
    cursorPos = from;
  }

  @Override
  public boolean m_5534_(char codePoint, int modifiers) {
    if (!canConsumeInput() || codePoint == '\u00a7' || codePoint < ' ' || codePoint == 127) return false;
    insertText(Character.toString(codePoint));
    return true;
  }

  @Override
  public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
    if (!canConsumeInput()) return false;
    // Only single-step cursor moves and single-character deletes are handled here; the game also
    // handles selection, Ctrl word jumps and clipboard keys such as Ctrl+C and Ctrl+V.
    switch (keyCode) {
      case 259 -> deleteChars(-1);
      case 261 -> deleteChars(1);
      case 262 -> cursorPos = Math.min(value.length(), cursorPos + 1);
      case 263 -> cursorPos = Math.max(0, cursorPos - 1);
      case 268 -> cursorPos = 0;
      case 269 -> cursorPos = value.length();
      default -> { return false; }
    }
    return true;
  }

  @Override
  public boolean m_6375_(double mouseX, double mouseY, int button) {
    if (!f_93624_) return false;
    boolean inside = mouseX >= f_93620_ && mouseX < f_93620_ + f_93618_ && mouseY >= f_93621_ && mouseY < f_93621_ + f_93619_;
    m_94178_(inside);
    if (!inside || button != 0) return false;
    String shown = value;
    // Unlike the game, the click position is measured from the first character, so any horizontal
    // scroll of the shown text is ignored.
    int i = 0;
    while (i < shown.length() && font.m_92895_(shown.substring(0, i + 1)) <= mouseX - f_93620_ - 4) i++;
    cursorPos = i;
    return true;
  }

  @Override public void m_142291_(NarrationElementOutput output) { }
}
