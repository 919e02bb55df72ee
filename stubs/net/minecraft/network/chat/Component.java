// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

public interface Component extends Message {
    Style m_7383_();
    /** The plain text, siblings included. */
    String m_6111_();
    @Override default String getString() { return m_6111_(); }
    static Component m_130674_(String text) { return text != null ? new TextComponent(text) : TextComponent.f_131282_; }
}
