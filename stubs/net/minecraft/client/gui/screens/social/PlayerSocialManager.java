// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.client.gui.screens.social;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PlayerSocialManager {
  private final Set<UUID> hiddenPlayers = ConcurrentHashMap.newKeySet();

  public void m_100680_(UUID player) { hiddenPlayers.add(player); }
  public boolean m_100686_(UUID player) { return hiddenPlayers.contains(player); }
  // The stand-in has no user API service (as when offline), so nobody is blocked.
  public boolean m_100688_(UUID player) { return false; }
}
