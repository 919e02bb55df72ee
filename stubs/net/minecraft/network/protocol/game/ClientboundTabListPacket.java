// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;

public record ClientboundTabListPacket(Component header, Component footer) {
    @Override public String toString() { return "tablist " + header.m_6111_() + " / " + footer.m_6111_(); }
}
