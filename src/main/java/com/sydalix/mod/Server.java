package com.sydalix.mod;

import net.minecraft.server.MinecraftServer;

/**
 * NOTE:  unlike spigot, access to this is *only* available on the server.
 */

public class Server {

    private static MinecraftServer minecraftServer = null;

    private Server() {
    }

    /**
     * Throws until setServer has been called by the server startup handler.
     */
    public static MinecraftServer getServer() {
        if (minecraftServer == null) {
            throw new IllegalStateException("Server not started");
        }

        return minecraftServer;
    }

    /**
     * Set from the server about-to-start handler.
     */
    protected static void setServer(MinecraftServer minecraftServer) {
        Server.minecraftServer = minecraftServer;
    }

}
