package com.sydalix.core.job.request;

import com.sydalix.core.player.ECPlayer;

/**
 * Used to create a new job request. This record holds the information needed to create a new job request.
 * @param requester The player making the request.
 * @param jobId The ID of the job.
 * @param horseId The ID of the horse.
 * @param description The description of the request.
 */
public record CreateJobRequestInfo(ECPlayer requester,
                                   int jobId,
                                   int horseId,
                                   String description) {
}
