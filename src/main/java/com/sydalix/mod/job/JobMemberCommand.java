/*
 * Command that opens the member list of the job named by its identifier for the calling player. It
 * runs asynchronously, always shows the first page, and returns the screen service's response.
 */
package com.sydalix.mod.job;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command("job-members")
public class JobMemberCommand {

    @Service
    private JobMembersScreenService jobMembersScreenService;

    @Async
    @Command
    public Response onCommand(@Arg(suggestionProvider = JobArgumentProvider.class) String jobIdentifier) {
        OnlinePlayer onlinePlayer = ModPlayerContext.getOnlinePlayer();

        return jobMembersScreenService.showJobMembersMenu(onlinePlayer, jobIdentifier);
    }

}
