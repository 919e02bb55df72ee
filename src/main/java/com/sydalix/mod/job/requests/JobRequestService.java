/*
 * Declares the player-facing job request operations: opening paged menus of a job's available
 * requests and of the player's own assigned requests, sending a new request for a job, and
 * assigning or completing one by id.
 */
package com.sydalix.mod.job.requests;

import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

public interface JobRequestService {

    Response showJobRequestMenuToPlayer(OnlinePlayer player);

    void showJobRequestPageToPlayer(OnlinePlayer player, int jobId, int pageNumber);

    void showAssignedRequestsMenuToPlayer(OnlinePlayer player);

    void showPlayersAssignedRequestsPage(OnlinePlayer player, int pageNumber);

    Response sendJobRequest(OnlinePlayer player, int jobId, String description);

    Response assignJobRequest(OnlinePlayer player, int requestId);

    Response completeJobRequest(OnlinePlayer player, int requestId);
}
