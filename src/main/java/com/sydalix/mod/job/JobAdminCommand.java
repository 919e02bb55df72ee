/*
 * Admin command group for changing a named player's standing in a job: promoting and demoting
 * members, promoting and demoting managers, and marking induction finished. Each subcommand runs
 * asynchronously and takes a job identifier and a player name. Tab completion for these comes from
 * the stored job list and from the online players. Each subcommand hands the arguments to the job
 * service and returns that service's response unchanged.
 */
package com.sydalix.mod.job;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.command.Permission;
import com.sydalix.mod.command.argproviders.OnlinePlayersArgumentSuggestionProvider;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command("job-admin")
public class JobAdminCommand {

    @Service
    private JobService jobService;

    /**
     * Promote and demote carry no permission tag; the acting player from the command context goes
     * to the service alongside the target name.
     */
    @Async
    @Command("promote")
    public Response promotePlayerToJob(@Arg(suggestionProvider = JobArgumentProvider.class) String jobIdentifier,
                                       @Arg(suggestionProvider = OnlinePlayersArgumentSuggestionProvider.class) String playerIgn) {

        // The acting player is read from the command context, so this only works inside a command
        // invocation.
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();

        return jobService.promotePlayer(player, jobIdentifier, playerIgn);
    }

    @Async
    @Command("demote")
    public Response demotePlayerFromJob(@Arg(suggestionProvider = JobArgumentProvider.class) String jobIdentifier,
                                        @Arg(suggestionProvider = OnlinePlayersArgumentSuggestionProvider.class) String playerIgn) {

        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();

        return jobService.demotePlayer(player, jobIdentifier, playerIgn);
    }

    /**
     * This and the following subcommands require the job permission.
     */
    @Async
    @Command("promote-manager")
    @Permission("sydalix.job")
    public Response promotePlayerToJobManager(@Arg(suggestionProvider = JobArgumentProvider.class) String jobIdentifier,
                                              @Arg(suggestionProvider = OnlinePlayersArgumentSuggestionProvider.class) String playerIgn) {

        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();

        return jobService.promotePlayerManager(player, jobIdentifier, playerIgn);
    }

    @Async
    @Command("demote-manager")
    @Permission("sydalix.job")
    public Response demotePlayerFromJobManager(@Arg(suggestionProvider = JobArgumentProvider.class) String jobIdentifier,
                                               @Arg(suggestionProvider = OnlinePlayersArgumentSuggestionProvider.class) String playerIgn) {

        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();

        return jobService.demotePlayerManager(player, jobIdentifier, playerIgn);
    }

    /**
     * Unlike the other subcommands, this one neither fetches nor passes the acting player; only
     * the job and the target name reach the service.
     */
    @Async
    @Command("induction-complete")
    @Permission("sydalix.job")
    public Response setPlayerFinishedJobInduction(@Arg(suggestionProvider = JobArgumentProvider.class) String jobIdentifier,
                                                  @Arg(suggestionProvider = OnlinePlayersArgumentSuggestionProvider.class) String playerIgn) {

        return jobService.setPlayerFinishedInduction(jobIdentifier, playerIgn);
    }
}
