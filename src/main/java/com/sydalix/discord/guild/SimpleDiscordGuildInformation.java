package com.sydalix.discord.guild;

import java.io.Serializable;

/**
 * Serializable guild entry of the membership reply: only the server's ID and name.
 */
public class SimpleDiscordGuildInformation implements Serializable {

    /**
     * A long holds the full 64-bit Discord ID, and both fields serialize with default Java
     * serialization.
     */
    private final long serverId;
    private final String serverName;

    public SimpleDiscordGuildInformation(long serverId, String serverName) {
        this.serverId = serverId;
        this.serverName = serverName;
    }

    public long getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }
}
