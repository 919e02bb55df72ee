package com.sydalix.discord.guild;

import com.sydalix.discord.channels.DiscordGuildChannel;
import com.sydalix.discord.roles.DiscordGuildRole;

import java.util.List;

/**
 * Implementations from getGuildMemberships return empty channel and role lists; only
 * getServerInformation fills them.
 */
public interface DiscordGuild {

    /**
     * @return The ID of this server
     */
    long getId();

    /**
     * @return The server's name
     */
    String getName();

    /**
     * @return The list of channels for this server
     */
    List<DiscordGuildChannel> getChannels();

    /**
     * @return The list of roles in this guild
     */
    List<DiscordGuildRole> getRoles();


}
