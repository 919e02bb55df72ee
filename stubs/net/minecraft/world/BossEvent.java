// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world;

import java.util.UUID;
import net.minecraft.network.chat.Component;

/**
 * Keeps no progress or flags, unlike the game's.
 */
public abstract class BossEvent {
  public enum BossBarColor { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }
  public enum BossBarOverlay { PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20 }

  private final UUID id;
  private final Component name;
  private final BossBarColor color;
  private final BossBarOverlay overlay;

  public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) { this.id = id; this.name = name; this.color = color; this.overlay = overlay; }
  public UUID m_18860_() { return id; }
}
