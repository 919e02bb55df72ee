/*
 * Contract for fetching one page of a player's unfinished assigned requests.
 */
package com.sydalix.core.job.request;

public interface JobPlayersAssignedPageSession {

    JobRequestPage retrievePageOfPlayersAssignedRequests(int playerId, int pagePosition);

}
