// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.network.protocol.game;

import java.util.UUID;
import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;

public record ClientboundChatPacket(Component message, ChatType type, UUID sender) {
    @Override public String toString() { return "chat[" + type + "] " + message.m_6111_(); }
}
