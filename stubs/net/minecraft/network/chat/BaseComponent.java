// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseComponent implements MutableComponent {
    protected final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    protected abstract String contents();

    @Override public Style m_7383_() { return style; }
    @Override public MutableComponent m_6270_(Style style) { this.style = style; return this; }
    @Override public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }

    @Override
    public String m_6111_() {
        StringBuilder b = new StringBuilder(contents());
        for (Component c : siblings) b.append(c.m_6111_());
        return b.toString();
    }

    /**
     * Gives the plain text, while the game's toString prints a debug form with siblings and style.
     */
    @Override public String toString() { return m_6111_(); }
}
