// Stand-in for the game host (Forge): only what the mod calls, written from its callers.
package net.minecraftforge.client.event;

import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {
    private final LocalPlayer player;
    public ClientPlayerNetworkEvent(LocalPlayer player) { this.player = player; }
    public LocalPlayer getPlayer() { return player; }

    public static class LoggedInEvent extends ClientPlayerNetworkEvent {
        public LoggedInEvent(LocalPlayer player) { super(player); }
    }

    public static class LoggedOutEvent extends ClientPlayerNetworkEvent {
        public LoggedOutEvent(LocalPlayer player) { super(player); }
    }
}
