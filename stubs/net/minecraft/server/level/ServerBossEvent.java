// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

/**
 * Unlike the game's, this does not extend BossEvent and tracks no players.
 */
public class ServerBossEvent {
    private final UUID id = UUID.randomUUID();
    private final Component name;
    private final BossEvent.BossBarColor color;
    private final BossEvent.BossBarOverlay overlay;

    public ServerBossEvent(Component name, BossEvent.BossBarColor color, BossEvent.BossBarOverlay overlay) { this.name = name; this.color = color; this.overlay = overlay; }

    public UUID m_18860_() { return id; }
    @Override public String toString() { return "bossbar " + name.m_6111_() + " " + color + " " + overlay; }
}
