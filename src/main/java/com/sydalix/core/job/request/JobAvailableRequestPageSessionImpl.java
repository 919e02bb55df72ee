/*
 * Pages through the requests of one job that no player has taken yet. The repository supplies the
 * unassigned requests, each is turned into a JobRequestInfo with a simple view of its requester,
 * and the inherited paginate call sorts them by creation time and cuts them into pages of ten.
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

public class JobAvailableRequestPageSessionImpl extends Pagination<JobRequestInfo, JobRequestPage, Object, Object> implements JobAvailableRequestPageSession {

    @Service
    private JobRequestRepository jobRequestRepository;

    @Service
    private PlayerRepository playerRepository;

    @Service
    private PlayerTransformer playerTransformer;

    @Override
    public JobRequestPage retrievePageOfAvailableRequestsForJob(int jobId, int pagePosition) {
        // Only requests whose assignee is null come back; complete time is not looked at.
        List<JobRequest> requests = jobRequestRepository.findUnassignedByJob(jobId);
        List<JobRequestInfo> items = requests.stream().map(this::buildInfo).toList();
        // Nulls fill the sort and filter objects, which the filter and compare overrides below
        // ignore.
        return paginate(items, pagePosition, SortDirection.ASCENDING, null, null);
    }

    private JobRequestInfo buildInfo(JobRequest jobRequest) {
        // One player lookup runs per request before paging, so building any page costs as many
        // lookups as there are open requests, not just ten.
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
