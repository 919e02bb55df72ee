/*
 * Serializable reply carrying a list of guild summaries, kept as given; DiscordGuilds turns each
 * entry into a DiscordGuild with only an id and a name.
 */
package com.sydalix.discord;

import com.sydalix.discord.guild.SimpleDiscordGuildInformation;

import java.io.Serializable;
import java.util.List;

public class DiscordServerMembershipInformationMessage implements Serializable {

    private final List<SimpleDiscordGuildInformation> serverMemberships;

    public DiscordServerMembershipInformationMessage(List<SimpleDiscordGuildInformation> serverMemberships) {
        this.serverMemberships = serverMemberships;
    }

    public List<SimpleDiscordGuildInformation> getServerMemberships() {
        return serverMemberships;
    }
}
