// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style f_131099_ = new Style(null, false, false, false, false, null);
    private final Integer color;
    private final boolean bold, italic, underlined, strikethrough;
    private final HoverEvent hoverEvent;

    private Style(Integer color, boolean bold, boolean italic, boolean underlined, boolean strikethrough, HoverEvent hoverEvent) {
        this.color = color; this.bold = bold; this.italic = italic; this.underlined = underlined; this.strikethrough = strikethrough; this.hoverEvent = hoverEvent;
    }

    /**
     * Returns the raw Integer here, while the game's getter returns a TextColor.
     */
    public Integer getColor() { return color; }
    public Style m_178520_(int rgb) { return new Style(rgb, bold, italic, underlined, strikethrough, hoverEvent); }
    public Style m_131136_(Boolean b) { return new Style(color, b, italic, underlined, strikethrough, hoverEvent); }
    public Style m_131155_(Boolean i) { return new Style(color, bold, i, underlined, strikethrough, hoverEvent); }
    public Style m_131162_(Boolean u) { return new Style(color, bold, italic, u, strikethrough, hoverEvent); }
    public Style m_178522_(Boolean s) { return new Style(color, bold, italic, underlined, s, hoverEvent); }
    public Style m_131144_(HoverEvent e) { return new Style(color, bold, italic, underlined, strikethrough, e); }

    public Style m_131157_(ChatFormatting format) {
        return switch (format.name()) {
            case "BOLD" -> m_131136_(true);
            case "ITALIC" -> m_131155_(true);
            case "UNDERLINE" -> m_131162_(true);
            case "STRIKETHROUGH" -> m_178522_(true);
            case "OBFUSCATED" -> this;
            case "RESET" -> f_131099_;
            default -> m_178520_(format.m_126665_());
        };
    }
}
