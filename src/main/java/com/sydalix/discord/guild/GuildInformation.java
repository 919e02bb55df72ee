/*
 * Serializable reply describing one server: its id, name, channel list and role list. The
 * constructor stores the list references it is given, and the getters return those same lists, so
 * changes made to them show through. DiscordGuilds wraps this into channel, category and role
 * views.
 */
package com.sydalix.discord.guild;

import com.sydalix.discord.channels.DiscordChannelInformation;
import com.sydalix.discord.roles.DiscordRoleInformation;

import java.io.Serializable;
import java.util.List;

public class GuildInformation implements Serializable {

    private final long serverId;
    private final String serverName;
    private final List<DiscordChannelInformation> channels;
    private final List<DiscordRoleInformation> roles;

    public GuildInformation(long serverId, String serverName, List<DiscordChannelInformation> channels, List<DiscordRoleInformation> roles) {
        this.serverId = serverId;
        this.serverName = serverName;
        this.channels = channels;
        this.roles = roles;
    }

    public long getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public List<DiscordChannelInformation> getChannels() {
        return channels;
    }

    public List<DiscordRoleInformation> getRoles() {
        return roles;
    }
}
