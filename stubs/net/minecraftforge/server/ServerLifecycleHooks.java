// Stand-in for the game host (Forge): only what the mod calls, written from its callers.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    private static volatile MinecraftServer currentServer;
    public static MinecraftServer getCurrentServer() { return currentServer; }
    /** Set by the server when it starts and cleared when it has stopped. */
    public static void setCurrentServer(MinecraftServer server) { currentServer = server; }
    private ServerLifecycleHooks() { }
}
