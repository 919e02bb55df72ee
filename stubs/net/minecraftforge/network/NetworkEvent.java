// Stand-in for the game host (Forge): only what the mod calls, written from its callers.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.server.ServerLifecycleHooks;

public class NetworkEvent extends Event {

    public static class Context {
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(ServerPlayer sender) { this.sender = sender; }

        public ServerPlayer getSender() { return sender; }
        public void setPacketHandled(boolean packetHandled) { this.packetHandled = packetHandled; }

        /** Work for a server-bound message runs on the server thread. */
        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            if (server == null) { runnable.run(); return CompletableFuture.completedFuture(null); }
            return server.submit(runnable);
        }
    }
}
