// Stand-in for the game host (Forge): only what the mod calls, written from its callers.
package net.minecraftforge.event;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class ServerChatEvent extends Event {
    private final ServerPlayer player;
    private final String message;
    /**
     * Final here; the game's event lets handlers replace it.
     */
    private final Component component;
    public ServerChatEvent(ServerPlayer player, String message, Component component) { this.player = player; this.message = message; this.component = component; }
    public ServerPlayer getPlayer() { return player; }
    public String getMessage() { return message; }
    public Component getComponent() { return component; }
}
