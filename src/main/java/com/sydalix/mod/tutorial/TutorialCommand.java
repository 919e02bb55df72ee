/*
 * Registers the tutorial command, whose single handler takes the calling player from
 * ModPlayerContext and asks the injected tutorial service to show that player the tutorial menu.
 */
package com.sydalix.mod.tutorial;

import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command("tutorial")
public class TutorialCommand {

    @Service
    private TutorialService tutorialService;

    @Async
    @Command
    public void onTutorial() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        tutorialService.showTutorialMenu(player);
    }
}
