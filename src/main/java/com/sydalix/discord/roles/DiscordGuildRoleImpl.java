/*
 * Adapts a DiscordRoleInformation to DiscordGuildRole by forwarding getId and getName to it on
 * each call; it keeps no copy of the values.
 */
package com.sydalix.discord.roles;

public class DiscordGuildRoleImpl implements DiscordGuildRole {

    private final DiscordRoleInformation discordRoleInformation;

    public DiscordGuildRoleImpl(DiscordRoleInformation discordRoleInformation) {
        this.discordRoleInformation = discordRoleInformation;
    }

    @Override
    public long getId() {
        return discordRoleInformation.getId();
    }

    @Override
    public String getName() {
        return discordRoleInformation.getName();
    }
}
