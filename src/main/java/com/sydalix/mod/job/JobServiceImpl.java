/*
 * Handles job actions requested by online players: opening a job's menu, putting a player into a
 * job or removing them, granting or revoking manager status, and recording that a player finished
 * a job's induction. Each request method looks up the job by its identifier and the target player
 * by in-game name through the injected services. It then applies the change through the player's
 * job data or the player job session. The result comes back as a success or failure Response with
 * a localized title and message. Promotion and demotion first pass a manager-or-permission check,
 * and a PlayerNotInJobException becomes a fail response instead of propagating.
 */
package com.sydalix.mod.job;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.job.Job;
import com.sydalix.core.job.JobInfo;
import com.sydalix.core.job.JobRepository;
import com.sydalix.core.job.JobSession;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerService;
import com.sydalix.core.player.job.PlayerJobSession;
import com.sydalix.core.player.job.PlayerNotInJobException;
import com.sydalix.mod.packet.ClientBoundJobMenuScreenOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;

public class JobServiceImpl implements JobService {

    /**
     * Looks up jobs by identifier and builds the JobInfo that the client menu receives.
     */
    @Service
    private JobSession jobSession;
    /**
     * Per-player job state used here: manager flags and induction progress.
     */
    @Service
    private PlayerJobSession playerJobSession;
    @Service
    private JobRepository jobRepository;
    @Service
    private PlayerService playerService;

    /**
     * Fetches the job's info and sends it to the client in a packet that opens the job menu
     * screen; the caller gets nothing back to confirm delivery.
     */
    @Override
    public void showJobMenuToPlayer(final OnlinePlayer onlinePlayer, final Job job) {
        final JobInfo jobInfo = jobSession.retrieveJobInfo(job);
        final ClientBoundJobMenuScreenOpenPacket packet = new ClientBoundJobMenuScreenOpenPacket(jobInfo);
        onlinePlayer.sendPacket(packet);
    }

    @Override
    public Response promotePlayer(final OnlinePlayer playerPerformingPromotion, final String jobIdentifier,
            final String ign) {
        final Job job = jobSession.retrieveJobByIdentifier(jobIdentifier);
        if (!canPromoteDemote(playerPerformingPromotion, job)) {
            return ResponseFactory.fail(I18n.getLabel("job.could-not-promote.prompt.title"),
                    I18n.getLabel("job.managers-only"));
        }

        final CorePlayer playerToPromote = playerService.retrievePlayerByIgn(ign);
        // When setCurrent returns false the change did not happen, and this is reported as the
        // player already being in this job.
        final boolean promoted = playerToPromote.getJob().setCurrent(job);
        if (promoted) {
            return ResponseFactory.success(I18n.getLabel("job.promoted.prompt.title"),
                    I18n.getLabel("job.player-promoted", playerToPromote.getIgn(), job.getName()));
        } else {
            return ResponseFactory.fail(I18n.getLabel("job.could-not-promote.prompt.title"),
                    I18n.getLabel("job.player-already-in-job"));
        }
    }

    @Override
    public Response demotePlayer(final OnlinePlayer playerPerformingDemotion, final String jobIdentifier,
            final String ign) {
        final Job job = jobSession.retrieveJobByIdentifier(jobIdentifier);
        if (!canPromoteDemote(playerPerformingDemotion, job)) {
            return ResponseFactory.fail(I18n.getLabel("job.could-not-demote.prompt.title"),
                    I18n.getLabel("job.managers-only"));
        }

        final CorePlayer playerToDemote = playerService.retrievePlayerByIgn(ign);
        try {
            playerToDemote.getJob().removeFromJob(job);
            // Clears induction progress for this job. It runs only after removeFromJob succeeds,
            // because a PlayerNotInJobException jumps straight to the failure response and leaves
            // induction state untouched.
            playerJobSession.resetPlayerJobInduction(playerToDemote, job.getId());
            return ResponseFactory.success(I18n.getLabel("job.demoted.prompt.title"),
                    I18n.getLabel("job.player-demoted", playerToDemote.getIgn(), job.getName()));
        } catch (PlayerNotInJobException ex) {
            // The exception is passed to the failure response in place of a localized message
            // label.
            return ResponseFactory.fail(I18n.getLabel("job.could-not-demote.prompt.title"), ex);
        }
    }

    /**
     * Manager status for this job is checked first; the sydalix.job permission is consulted only
     * when the player is not a manager.
     */
    private boolean canPromoteDemote(final OnlinePlayer onlinePlayer, final Job job) {
        // Only managers can promote/demote, or admins.
        final boolean isJobManager = playerJobSession.isPlayerJobManager(onlinePlayer, job.getId());
        if (isJobManager) {
            return true;
        } else {
            return onlinePlayer.getPermission().hasPermission("sydalix.job");
        }
    }

    @Override
    public Response promotePlayerManager(final OnlinePlayer playerPerformingPromotion, final String jobIdentifier,
            final String ign) {
        final Job job = jobSession.retrieveJobByIdentifier(jobIdentifier);
        final CorePlayer playerToPromote = playerService.retrievePlayerByIgn(ign);
        try {
            // Setting the flag throws PlayerNotInJobException when the target does not belong to
            // the job, and that becomes a could-not-promote response.
            playerJobSession.setPlayerJobManager(playerToPromote, job.getId(), true);
            return ResponseFactory.success(I18n.getLabel("job.promoted.prompt.title"),
                    I18n.getLabel("job.player-promoted-manager", playerToPromote.getIgn(), job.getName()));
        } catch (PlayerNotInJobException ex) {
            return ResponseFactory.fail(I18n.getLabel("job.could-not-promote.prompt.title"), ex);
        }
    }

    @Override
    public Response demotePlayerManager(final OnlinePlayer playerPerformingDemotion, final String jobIdentifier,
            final String ign) {
        final Job job = jobSession.retrieveJobByIdentifier(jobIdentifier);
        final CorePlayer playerToDemote = playerService.retrievePlayerByIgn(ign);
        try {
            playerJobSession.setPlayerJobManager(playerToDemote, job.getId(), false);
            return ResponseFactory.success(I18n.getLabel("job.demoted.prompt.title"),
                    I18n.getLabel("job.player-demoted-manager", playerToDemote.getIgn(), job.getName()));
        } catch (PlayerNotInJobException ex) {
            return ResponseFactory.fail(I18n.getLabel("job.could-not-demote.prompt.title"), ex);
        }
    }

    @Override
    public Response setPlayerFinishedInduction(final String jobIdentifier, final String ign) {
        final Job job = jobSession.retrieveJobByIdentifier(jobIdentifier);
        final CorePlayer player = playerService.retrievePlayerByIgn(ign);
        return setPlayerFinishedInduction(job, player);
    }

    @Override
    public Response setPlayerFinishedInduction(final int jobId, final ECPlayer player) {
        // Loads the job by numeric key from the repository, not through the identifier lookup the
        // other methods use.
        final Job job = jobRepository.findByKey(jobId);
        return setPlayerFinishedInduction(job, player);
    }

    /**
     * Both public overloads end here: one resolves the job by identifier and the player by name,
     * the other takes the player as given.
     */
    private Response setPlayerFinishedInduction(final Job job, final ECPlayer player) {
        try {
            playerJobSession.setPlayerFinishedInduction(player, job.getId());
            return ResponseFactory.success(I18n.getLabel("job.induction.player-completed", player.getIgn(), job.getName()));
        } catch (PlayerNotInJobException ex) {
            // Unlike the other failure paths, this one supplies no title label.
            return ResponseFactory.fail(ex);
        }
    }

}
