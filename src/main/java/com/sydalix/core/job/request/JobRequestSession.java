/*
 * Contract for creating job requests and handing one to a player.
 */
package com.sydalix.core.job.request;

import com.sydalix.core.player.ECPlayer;

public interface JobRequestSession {

    void sendRequest(CreateJobRequestInfo requestDetails);

    void assignRequestToPlayer(JobRequest request, ECPlayer player) throws JobRequestException;

}
