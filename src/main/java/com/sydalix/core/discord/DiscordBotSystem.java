/*
 * Announces server status on a Discord announcement channel: one DiscordMessageChannel is created
 * with the subsystem, and enabling or disabling posts a fixed online or offline message through
 * it.
 */
package com.sydalix.core.discord;

import com.sydalix.core.system.SubSystem;
import com.sydalix.discord.DiscordMessageChannel;

public class DiscordBotSystem implements SubSystem {
    private final DiscordMessageChannel discordMessageChannel;

    public DiscordBotSystem() {
        this.discordMessageChannel = new DiscordMessageChannel();
    }

    @Override
    public void onEnable() {
        this.discordMessageChannel.postInAnnouncementChannel("Server is online");
    }

    @Override
    public void onDisable() {
        this.discordMessageChannel.postInAnnouncementChannel("Server is offline");
    }
}
