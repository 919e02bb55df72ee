// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.client.player;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
  private final List<Component> chat = new CopyOnWriteArrayList<>();

  public LocalPlayer(ClientLevel level, UUID uuid, String name) { super(level, uuid, name); }

  /**
   * Messages are only kept in a list here; the game adds them to the chat screen.
   */
  @Override public void m_6352_(Component message, UUID sender) { chat.add(message); }
  public List<Component> getChat() { return chat; }
}
