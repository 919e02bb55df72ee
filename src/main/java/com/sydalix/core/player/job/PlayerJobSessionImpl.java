/*
 * Tracks which job a player holds and the per-job membership rows behind it. The current job is
 * only the job id on the player record, while PlayerJob rows hold XP, dates, manager and induction
 * state for a job and its ancestors. Joining saves the id and creates missing rows, and leaving
 * clears the id but keeps the row. Rank, boosts and the summary are worked out from the current
 * job's row, and Discord roles follow joins and leaves.
 */
package com.sydalix.core.player.job;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.job.Job;
import com.sydalix.core.job.JobRepository;
import com.sydalix.core.job.JobSession;
import com.sydalix.core.job.JobTransformer;
import com.sydalix.core.job.jobrank.JobRank;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.discord.roles.DiscordRoleUpdater;

import java.util.Date;
import java.util.Optional;

public class PlayerJobSessionImpl implements PlayerJobSession {

    @Service
    private PlayerJobRepository playerJobRepository;

    @Service
    private JobSession jobSession;

    @Service
    private JobRepository jobRepository;

    @Service
    private JobTransformer jobTransformer;

    private final DiscordRoleUpdater discordRoleUpdater = new DiscordRoleUpdater();

    @Override
    public boolean setPlayersJob(CorePlayer player, Job job) {
        // A player in any job, even this same one, gets false and nothing is written; they must be
        // removed first.
        if (isPlayerInAnyJob(player)) {
            return false;
        }

        // A row is only created when none exists, so rejoining a former job keeps its old XP,
        // dates and manager flag.
        player.setJobId(job.getId());
        player.save();
        checkPlayersJobMembership(player, job.getId());

        // The role is only granted when the job names one; a job without a role id still counts as
        // joined.
        if (job.getDiscordRoleId() != null) {
            discordRoleUpdater.giveRoleToPlayer(player.getId(), job.getDiscordRoleId());
        }

        return true;
    }

    /**
     * Creates rows only when this job has none; if this job already has a row, its ancestors are
     * not checked.
     */
    private void checkPlayersJobMembership(ECPlayer player, int jobId) {
        if (!doesPlayerHaveMembershipForJob(player, jobId)) {
            initialisePlayersJobMembership(player, jobId);
        }
    }

    @Override
    public void removePlayersJob(CorePlayer player, Job job) throws PlayerNotInJobException {
        // Checks the current job id against this job, so asking to leave a parent job or a former
        // job throws.
        if (!isPlayerInJob(player, job.getId())) {
            throw new PlayerNotInJobException(I18n.getLabel("job.not-in-job"));
        }

        // The membership row survives removal and only gets a leave date, keeping its XP for a
        // later rejoin and for hasPlayerEverHadJob.
        player.setJobId(null);
        player.save();
        setPlayerLastInJob(player, job.getId());

        if (job.getDiscordRoleId() != null) {
            discordRoleUpdater.takeRoleFromPlayer(player.getId(), job.getDiscordRoleId());
        }
    }

    private void setPlayerLastInJob(ECPlayer player, int jobId) throws PlayerNotInJobException {
        PlayerJob playerJob = getPlayersJobMembership(player, jobId).orElseThrow(
                () -> new PlayerNotInJobException(I18n.getLabel("job.not-in-job")));
        playerJob.setLastInJob(new Date());
        playerJob.save();
    }

    @Override
    public Optional<PlayerJobDto> getPlayersJobMembership(ECPlayer player) {
        // In a current job with no membership row, orElseThrow raises NoSuchElementException
        // rather than returning empty.
        if (player.getCorePlayer().getJobId() == null) {
            return Optional.empty();
        }

        Job job = getPlayersJob(player.getCorePlayer()).orElseThrow();
        PlayerJob playersJob = getPlayersJobMembership(player, job.getId()).orElseThrow();
        // Rank is recomputed from the row's XP on each call rather than read from the row.
        JobRank jobRank = jobSession.getJobsRankForXp(job.getId(), playersJob.getXp());

        return Optional.of(new PlayerJobDto(
                jobTransformer.toSimple(job),
                playersJob.getFirstHireDate(),
                playersJob.getLastInJob(),
                playersJob.isManager(),
                jobTransformer.toSimple(jobRank),
                playersJob.getXp(),
                playersJob.getFinishedInductionDate() != null));
    }

    @Override
    public Optional<Job> getPlayersJob(CorePlayer player) {
        if (player.getJobId() == null) {
            return Optional.empty();
        }

        Job job = jobRepository.findByKey(player.getJobId());
        return Optional.of(job);
    }

    @Override
    public Optional<JobRank> getPlayersJobRank(CorePlayer player) {
        if (player.getJobId() == null) {
            return Optional.empty();
        }

        // As in the summary, a current job with no row makes orElseThrow raise
        // NoSuchElementException.
        PlayerJob playersJob = getPlayersJobMembership(player, player.getJobId()).orElseThrow();
        JobRank rank = jobSession.getJobsRankForXp(playersJob.getJobId(), playersJob.getXp());
        return Optional.of(rank);
    }


    @Override
    public boolean isPlayerInJob(ECPlayer player, int jobId) {
        Integer currentJobId = player.getCorePlayer().getJobId();
        // The null check must come first because == unboxes the Integer, which would throw on
        // null; after it the comparison is numeric.
        return currentJobId != null && currentJobId == jobId;
    }

    @Override
    public boolean isPlayerInAnyJob(ECPlayer player) {
        return player.getCorePlayer().getJobId() != null;
    }

    @Override
    public int getPlayersMoneyBoostPercentageForCurrentJob(ECPlayer player) {
        // Ranked by the job's own XP as in getPlayersJobRank; no job gives no boost.
        return getPlayersJobRank(player.getCorePlayer()).map(JobRank::getMoneyBoostPercentage).orElse(0);
    }

    @Override
    public int getPlayersXpBoostPercentageForCurrentJob(ECPlayer player) {
        return getPlayersJobRank(player.getCorePlayer()).map(JobRank::getPlayerXpBoostPercentage).orElse(0);
    }

    @Override
    public void syncPlayersJobDiscordRole(ECPlayer player) {
        // Only grants; a role from a former job is not taken away here.
        Optional<Job> playersJob = getPlayersJob(player.getCorePlayer());
        if (playersJob.isPresent()) {
            Job job = playersJob.get();
            if (job.getDiscordRoleId() != null) {
                discordRoleUpdater.giveRoleToPlayer(player.getId(), job.getDiscordRoleId());
            }
        }
    }

    /**
     * Creates rows for the job and every ancestor up the parent chain. An ancestor that already
     * has a row is not added again, which also stops a chain that loops back on itself.
     */
    private void initialisePlayersJobMembership(ECPlayer player, int jobId) {
        // New rows start with manager false and 0 XP, so a first join begins at whatever rank
        // getJobsRankForXp gives for 0 XP.
        PlayerJob playerJob = new PlayerJob(player.getId(), jobId, new java.util.Date(), null, null, false, 0);
        playerJobRepository.add(playerJob);

        Job job = jobRepository.findByKey(jobId);
        // Ancestors are only added when the player has no row for them yet.
        if (job.getParentJobId() != null) {
            checkPlayersJobMembership(player, job.getParentJobId());
        }
    }

    @Override
    public void setPlayerFinishedInduction(ECPlayer player, int jobId) throws PlayerNotInJobException {
        // Works on any membership row, not just the current job, so induction can be marked for a
        // job the player has left.
        PlayerJob playerJob = getPlayersJobMembership(player, jobId).orElseThrow(
                () -> new PlayerNotInJobException(I18n.getLabel("job.not-in-job")));

        playerJob.setFinishedInductionDate(new Date());
        playerJob.save();
    }

    @Override
    public void resetPlayerJobInduction(ECPlayer player, int jobId) throws PlayerNotInJobException {
        PlayerJob playerJob = getPlayersJobMembership(player, jobId).orElseThrow(
                () -> new PlayerNotInJobException(I18n.getLabel("job.not-in-job")));

        playerJob.setFinishedInductionDate(null);
        playerJob.save();
    }

    @Override
    public boolean hasPlayerFinishedJobInduction(ECPlayer player) throws PlayerNotInJobException {
        // Reads the current job only; having no job throws PlayerNotInJobException, and a missing
        // row gives NoSuchElementException from the summary.
        PlayerJobDto playerJob = getPlayersJobMembership(player.getCorePlayer()).orElseThrow(
                () -> new PlayerNotInJobException(I18n.getLabel("job.not-in-job")));

        return playerJob.finishedInduction();
    }

    @Override
    public int giveJobXpToPlayer(ECPlayer player, int jobId, int xp) throws PlayerNotInJobException {
        PlayerJob playerJob = getPlayersJobMembership(player, jobId).orElseThrow(
                () -> new PlayerNotInJobException(I18n.getLabel("job.not-in-job")));
        
        // No bounds are applied, so a negative amount lowers XP. For example, 150 XP plus 50 saves
        // and returns 200 for this job, while each parent also gets 50.
        int newXp = playerJob.getXp() + xp;
        playerJob.setXp(newXp);
        playerJob.save();

        // Parent jobs receive the same XP
        Job job = jobRepository.findByKey(jobId);
        // Each ancestor gets the same amount in turn; an ancestor without a row throws after the
        // rows below it are already saved.
        if (job.getParentJobId() != null) {
            giveJobXpToPlayer(player, job.getParentJobId(), xp);
        }

        return newXp;
    }

    @Override
    public Optional<PlayerJob> getPlayersJobMembership(ECPlayer player, int jobId) {
        return playerJobRepository.findXpByPlayerAndJob(player.getId(), jobId);
    }

    private boolean doesPlayerHaveMembershipForJob(ECPlayer player, int jobId) {
        return getPlayersJobMembership(player, jobId).isPresent();
    }

    @Override
    public boolean isPlayerJobManager(ECPlayer player, int jobId) {
        // Having no row counts as not being a manager rather than as an error.
        return getPlayersJobMembership(player, jobId)
                .map(PlayerJob::isManager)
                .orElse(false);
    }

    @Override
    public void setPlayerJobManager(ECPlayer player, int jobId, boolean jobManager) throws PlayerNotInJobException {
        PlayerJob playerJob = getPlayersJobMembership(player, jobId).orElseThrow(
                () -> new PlayerNotInJobException(I18n.getLabel("job.not-in-job")));

        playerJob.setManager(jobManager);
        playerJob.save();
    }

    @Override
    public boolean hasPlayerEverHadJob(ECPlayer player) {
        // True for any row, including ancestor rows and rows kept after leaving, even with no
        // current job.
        return !playerJobRepository.findByPlayer(player.getId()).isEmpty();
    }

}
