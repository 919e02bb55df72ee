/*
 * Answers job queries by combining the job, rank and player repositories with player job
 * memberships. Member listings look up each player's membership and derive their rank from XP, and
 * the job summary reuses that listing to pick out the managers.
 */
package com.sydalix.core.job;

import com.sydalix.cdi.Service;
import com.sydalix.common.NotFoundException;
import com.sydalix.core.job.jobrank.JobRank;
import com.sydalix.core.job.jobrank.JobRankRepository;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerRepository;
import com.sydalix.core.player.PlayerTransformer;
import com.sydalix.core.player.job.PlayerJob;
import com.sydalix.core.player.job.PlayerJobSession;

import java.util.List;

import static java.lang.String.format;
import static java.util.Comparator.comparingInt;

public class JobSessionImpl implements JobSession
{
    @Service
    private JobRepository       jobRepository;
    @Service
    private PlayerRepository    playerRepository;
    @Service
    private JobRankRepository   jobRankRepository;
    @Service
    private PlayerJobSession    playerJobSession;
    @Service
    private PlayerTransformer   playerTransformer;

    @Override
    public JobRank getJobsRankForXp(final int jobId, final Integer xp)
    {
        // Picks the highest rank the XP reaches. With thresholds 0, 100 and 500 and an XP of 250,
        // sorting descending gives 500, 100, 0, and the first threshold that is not above 250 is
        // 100. If XP is below every threshold, or the job has no ranks, the call throws.
        final List<JobRank> ranksForJob = jobRankRepository.findRanksForJob(jobId);
        return ranksForJob.stream()
                          .sorted(comparingInt(JobRank::getXpThreshold).reversed())
                          .filter(jobRank -> xp >= jobRank.getXpThreshold())
                          .findFirst()
                          .orElseThrow(() -> new IllegalArgumentException("No rank found for this XP value. Either the job has no ranks or there is no default rank"));
    }

    @Override
    public Job retrieveJobByIdentifier(final String jobIdentifier)
    {
        // Unlike findJobByIdentifier, this throws NotFoundException instead of returning an empty
        // Optional.
        return jobRepository
                .findJobByIdentifier(jobIdentifier)
                .orElseThrow(() -> new NotFoundException(format("Could not find job with identifier '%s'", jobIdentifier)));
    }

    @Override
    public List<JobMemberDto> retrieveJobMembers(final int jobId)
    {
        // Each player found here is expected to hold a membership in this job, because toDto
        // requires one.
        final List<CorePlayer> playersInJob = playerRepository.findPlayersInJob(jobId);
        return playersInJob.stream().map(player -> toDto(jobId, player)).toList();
    }

    private JobMemberDto toDto(final int jobId, final ECPlayer player)
    {
        final boolean isManager = playerJobSession.isPlayerJobManager(player, jobId);
        // Throws NoSuchElementException if the player has no membership record for this job.
        final PlayerJob playerInfo = playerJobSession.getPlayersJobMembership(player, jobId).orElseThrow();
        final JobRank rank = getJobsRankForXp(jobId, playerInfo.getXp());
        // Induction counts as finished only when a finish date is set.
        return new JobMemberDto(playerTransformer.toSimple(player.getCorePlayer()), isManager, rank.getId(), rank.getName(), playerInfo.getFinishedInductionDate() != null);
    }

    @Override
    public JobInfo retrieveJobInfo(final Job job)
    {
        final List<JobMemberDto> members = retrieveJobMembers(job.getId());
        // Only managers are listed as heads, in the order the members came back.
        final List<String> heads = members
                .stream()
                .filter(JobMemberDto::manager)
                .map(jm -> jm.player().ign())
                .toList();
        return new JobInfo(job.getId(), job.getIdentifier(), job.getName(), job.getDescription(), heads);
    }
}
