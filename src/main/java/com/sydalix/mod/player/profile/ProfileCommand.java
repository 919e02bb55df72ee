/*
 * Maps the profile command to the profile service. With no argument it shows the caller's own
 * profile, and with one it shows the profile of the named player. Each form returns the service's
 * response.
 */
package com.sydalix.mod.player.profile;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;

@Command("profile")
public class ProfileCommand {

    @Service
    private ModPlayerProfileService modPlayerProfileService;

    @Command
    public Response onCommand() {
        return modPlayerProfileService.showPlayerProfile(ModPlayerContext.getOnlinePlayer());
    }

    /**
     * The single argument is passed as the in-game name to look up.
     */
    @Command
    public Response onCommand(@Arg String ign) {
        return modPlayerProfileService.showPlayerProfile(ModPlayerContext.getOnlinePlayer(), ign);
    }

}
