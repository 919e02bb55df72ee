// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.network.protocol.game;

import java.util.UUID;
import net.minecraft.server.level.ServerBossEvent;

public record ClientboundBossEventPacket(UUID id, String operation, ServerBossEvent event) {
    public static ClientboundBossEventPacket m_178639_(ServerBossEvent event) { return new ClientboundBossEventPacket(event.m_18860_(), "add", event); }
    public static ClientboundBossEventPacket m_178641_(UUID id) { return new ClientboundBossEventPacket(id, "remove", null); }
}
