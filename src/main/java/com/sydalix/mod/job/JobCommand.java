/*
 * Player command group for day-to-day job work: starting, completing or cancelling active work,
 * viewing due invoices, and viewing open and assigned job requests. Each subcommand runs
 * asynchronously for the player taken from the command context. It then delegates to the
 * active-work service or the request service.
 */
package com.sydalix.mod.job;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.job.work.JobActiveWorkException;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.job.activework.JobActiveWorkService;
import com.sydalix.mod.job.requests.JobRequestService;
import com.sydalix.mod.player.OnlinePlayer;

@Command("job")
public class JobCommand {

    @Service
    private JobActiveWorkService jobActiveWorkService;

    @Service
    private JobRequestService jobRequestService;
    
    @Command("start")
    @Async
    public Response onStart() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        
        return jobActiveWorkService.showJobActiveWorkStartMenu(player);
    }
    
    @Command("complete")
    @Async
    public Response completeWork() throws JobActiveWorkException {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        
        return jobActiveWorkService.completeWork(player);
    }
    
    @Command("cancel")
    @Async
    public Response cancelWork() throws JobActiveWorkException {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        
        return jobActiveWorkService.cancelWork(player);
    }
    
    /**
     * Returns no response; the service shows the player the first page of due invoices.
     */
    @Command("invoices")
    @Async
    public void invoices() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        
        jobActiveWorkService.showPlayersDueInvoices(player, 1);
    }

    @Command("requests")
    @Async
    public Response requests() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();

        return jobRequestService.showJobRequestMenuToPlayer(player);
    }

    /**
     * Like invoices, this returns no response and leaves all output to the service.
     */
    @Command("assigned")
    @Async
    public void assigned() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        
        jobRequestService.showAssignedRequestsMenuToPlayer(player);
    }
}
