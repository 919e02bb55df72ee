/*
 * Defines the report command. The first argument is a target name with online-player suggestions,
 * and the rest of the input becomes the message. The async-marked handler hands both to the report
 * service and returns its response.
 */
package com.sydalix.mod.playerreport;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.command.argproviders.OnlinePlayersArgumentSuggestionProvider;

@Command("report")
public class PlayerReportCommand {

    @Service private PlayerReportService playerReportService;

    @Command
    @Async
    public Response onCommand(@Arg(suggestionProvider = OnlinePlayersArgumentSuggestionProvider.class) String ign, @Arg(restOfString = true) String message) {
        return playerReportService.reportPlayer(ign, message);
    }
}
