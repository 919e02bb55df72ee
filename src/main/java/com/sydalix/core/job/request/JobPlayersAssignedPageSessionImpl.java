/*
 * Pages through the requests assigned to one player that have no complete time yet. The repository
 * supplies those requests, each is turned into a JobRequestInfo carrying a simple view of who
 * asked for it, and the inherited paginate call sorts them by creation time and cuts them into
 * pages of ten.
 */
package com.sydalix.core.job.request;

import com.sydalix.base.pagination.Pagination;
import com.sydalix.base.pagination.SortDirection;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.PlayerRepository;
import com.sydalix.core.player.PlayerTransformer;

import java.util.Comparator;
import java.util.List;

public class JobPlayersAssignedPageSessionImpl extends Pagination<JobRequestInfo, JobRequestPage, Object, Object> implements JobPlayersAssignedPageSession {

    @Service
    private JobRequestRepository jobRequestRepository;

    @Service
    private PlayerRepository playerRepository;

    @Service
    private PlayerTransformer playerTransformer;

    @Override
    public JobRequestPage retrievePageOfPlayersAssignedRequests(int playerId, int pagePosition) {
        // Matches on assignee ID and a null complete time, so finished work drops out of the list.
        List<JobRequest> requests = jobRequestRepository.findIncompleteRequestsAssignedToPlayer(playerId);
        List<JobRequestInfo> items = requests.stream().map(this::buildInfo).toList();
        // Nulls fill the sort and filter objects, which the filter and compare overrides below
        // ignore.
        return paginate(items, pagePosition, SortDirection.ASCENDING, null, null);
    }

    private JobRequestInfo buildInfo(JobRequest jobRequest) {
        // The view shows the requester, not the assigned player; one lookup runs per request
        // before paging.
        CorePlayer requester = playerRepository.findByKey(jobRequest.getRequesterId());
        return new JobRequestInfo(
                jobRequest.getId(),
                playerTransformer.toSimple(requester),
                jobRequest.getHorseId(),
                jobRequest.getDescription(),
                jobRequest.getCreatedTime()
        );
    }

    @Override
    protected int getMaximumPerPage() {
        return 10;
    }

    @Override
    protected boolean filter(JobRequestInfo item, Object filterObject) {
        return true;
    }

    @Override
    protected Comparator<JobRequestInfo> compare(Object sortOrderObject) {
        // Orders by creation time in milliseconds, earlier before later; paginate is always called
        // with ASCENDING.
        return (r1, r2) -> Long.compare(r1.createdTime(), r2.createdTime());
    }

    @Override
    protected JobRequestPage buildPage(List<JobRequestInfo> items, int pagePosition, int totalPages, SortDirection sortDirection, Object sortObject, Object filterObject) {
        return new JobRequestPage(items, pagePosition, totalPages, sortDirection, sortObject, filterObject);
    }

}
