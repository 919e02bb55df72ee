/*
 * Display view of a job request, carrying a simple requester view instead of an ID.
 */
package com.sydalix.core.job.request;

import com.sydalix.core.player.PlayerSimple;

public record JobRequestInfo(int id,
                             PlayerSimple requester,
                             int horseId,
                             String description,
                             long createdTime) {
}
