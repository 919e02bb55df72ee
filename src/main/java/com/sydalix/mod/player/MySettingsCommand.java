/*
 * Adds the my-settings command, which takes the calling player from ModPlayerContext and opens
 * that player's settings menu through ModPlayerSettingsService.
 */
package com.sydalix.mod.player;

import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;

@Command("my-settings")
public class MySettingsCommand {

    @Service
    private ModPlayerSettingsService modPlayerSettingsService;

    @Command
    public void onCommand() {
        OnlinePlayer onlinePlayer = ModPlayerContext.getOnlinePlayer();
        modPlayerSettingsService.showSettingsMenuToPlayer(onlinePlayer);
    }
}
