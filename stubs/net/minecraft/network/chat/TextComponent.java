// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.network.chat;

public class TextComponent extends BaseComponent {
    public static final Component f_131282_ = new TextComponent("");
    private final String text;

    public TextComponent(String text) { this.text = text; }

    @Override protected String contents() { return text; }
}
