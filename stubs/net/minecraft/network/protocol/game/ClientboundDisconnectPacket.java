// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;

public record ClientboundDisconnectPacket(Component reason) {
    @Override public String toString() { return "disconnect " + reason.m_6111_(); }
}
