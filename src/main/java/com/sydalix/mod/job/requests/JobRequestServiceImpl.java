/*
 * Turns player actions on job requests into calls on the request session and repositories, and
 * sends each fetched page to the client as a menu-open packet. The menu entry points start at page
 * 1 and delegate to the page methods, which fetch a JobRequestPage and wrap it in a packet.
 * Sending, assigning and completing each return a Response built from I18n labels. Completion is
 * checked and recorded here, directly on the JobRequest, before it is saved.
 */
package com.sydalix.mod.job.requests;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.job.Job;
import com.sydalix.core.job.JobRepository;
import com.sydalix.core.job.JobSimple;
import com.sydalix.core.job.JobTransformer;
import com.sydalix.core.job.request.CreateJobRequestInfo;
import com.sydalix.core.job.request.JobAvailableRequestPageSession;
import com.sydalix.core.job.request.JobPlayersAssignedPageSession;
import com.sydalix.core.job.request.JobRequest;
import com.sydalix.core.job.request.JobRequestException;
import com.sydalix.core.job.request.JobRequestPage;
import com.sydalix.core.job.request.JobRequestRepository;
import com.sydalix.core.job.request.JobRequestSession;
import com.sydalix.mod.packet.ClientBoundJobAssignedRequestsMenuOpenPacket;
import com.sydalix.mod.packet.ClientBoundJobAvailableRequestsMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.Optional;

public class JobRequestServiceImpl implements JobRequestService {

    @Service
    private JobAvailableRequestPageSession jobAvailableRequestPageSession;
    @Service
    private JobPlayersAssignedPageSession jobPlayersAssignedPageSession;
    @Service
    private JobRequestSession jobRequestSession;
    @Service
    private JobRequestRepository jobRequestRepository;
    @Service
    private JobRepository jobRepository;
    @Service
    private JobTransformer jobTransformer;

    @Override
    public Response showJobRequestMenuToPlayer(OnlinePlayer player) {
        // Only a player with a current job gets the first page of that job's requests; a player
        // without one gets a failure with the not-in-job label.
        Optional<Job> job = player.getJob().getCurrent();
        if (job.isPresent()) {
            showJobRequestPageToPlayer(player, job.get().getId(), 1);
            return ResponseFactory.success();
        } else {
            return ResponseFactory.fail(I18n.getLabel("job.not-in-job"));
        }
    }

    @Override
    public void showJobRequestPageToPlayer(OnlinePlayer player, int jobId, int pageNumber) {
        // The page is fetched by job id, and the job is loaded separately so the packet can carry
        // its simple form alongside the page.
        JobRequestPage page = jobAvailableRequestPageSession.retrievePageOfAvailableRequestsForJob(jobId, pageNumber);
        Job job = jobRepository.findByKey(jobId);
        JobSimple jobSimple = jobTransformer.toSimple(job);
        ClientBoundJobAvailableRequestsMenuOpenPacket packet = new ClientBoundJobAvailableRequestsMenuOpenPacket(jobSimple, page);
        player.sendPacket(packet);
    }

    @Override
    public void showAssignedRequestsMenuToPlayer(OnlinePlayer player) {
        showPlayersAssignedRequestsPage(player, 1);
    }

    @Override
    public void showPlayersAssignedRequestsPage(OnlinePlayer player, int pageNumber) {
        // The assigned page is keyed by the player's id rather than by a job.
        JobRequestPage page = jobPlayersAssignedPageSession.retrievePageOfPlayersAssignedRequests(player.getId(), pageNumber);
        ClientBoundJobAssignedRequestsMenuOpenPacket packet = new ClientBoundJobAssignedRequestsMenuOpenPacket(page);
        player.sendPacket(packet);
    }

    @Override
    public Response sendJobRequest(OnlinePlayer player, int jobId, String description) {
        EQHorse horse = player.getHorses().requiredSelected();
        // The new request records the selected horse's id together with the job id and
        // description.
        CreateJobRequestInfo request = new CreateJobRequestInfo(player, jobId, horse.getId(), description);
        jobRequestSession.sendRequest(request);

        // Success is reported as soon as sendRequest returns; an exception thrown there propagates
        // instead of becoming a fail Response.
        return ResponseFactory.success(I18n.getLabel("job.request-work.success"));
    }

    @Override
    public Response assignJobRequest(OnlinePlayer player, int requestId) {
        JobRequest request = jobRequestRepository.findByKey(requestId);
        // The session decides whether assignment is allowed: a JobRequestException becomes a fail
        // Response under the assign title, while other exceptions propagate.
        try {
            jobRequestSession.assignRequestToPlayer(request, player);
            return ResponseFactory.success(I18n.getLabel("job.request.assign.title"), I18n.getLabel("job.request.assign.success"));
        } catch (JobRequestException ex) {
            return ResponseFactory.fail(I18n.getLabel("job.request.assign.title"), ex);
        }
    }

    @Override
    public Response completeJobRequest(OnlinePlayer player, int requestId) {
        JobRequest request = jobRequestRepository.findByKey(requestId);
        // A request with no assignee, or assigned to another player, fails; for example, a request
        // assigned to player 7 cannot be completed by player 9. The null test runs before equals
        // so that equals is never called on null.
        if (request.getAssignedToId() == null || !request.getAssignedToId().equals(player.getId())) {
            return ResponseFactory.fail(
                    I18n.getLabel("job.request.complete.title"),
                    I18n.getLabel("job.request.complete.not-assigned-to-you")
            );
        } else if (request.getCompleteTime() != null) {
            // A non-null complete time means the request is finished, so a second completion fails
            // instead of overwriting the first time.
            return ResponseFactory.fail(
                    I18n.getLabel("job.request.complete.title"),
                    I18n.getLabel("job.request.complete.already-completed")
            );
        }
        // The completion time is stored in epoch milliseconds and persisted through the request's
        // own save.
        request.setCompleteTime(System.currentTimeMillis());
        request.save();
        return ResponseFactory.success(
                I18n.getLabel("job.request.complete.title"),
                I18n.getLabel("job.request.complete.success")
        );
    }
}
