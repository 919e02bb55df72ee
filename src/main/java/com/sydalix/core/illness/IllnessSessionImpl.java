/*
 * Decides whether a player may see an illness's advanced information; both the job check and the
 * degree check must pass, and the job check runs first, so the degree check is skipped once the
 * job check blocks.
 */
package com.sydalix.core.illness;

import com.sydalix.core.job.Job;
import com.sydalix.core.player.ECPlayer;

import java.util.Optional;

public class IllnessSessionImpl implements IllnessSession {

  @Override
  public boolean canSeeAdvancedIllnessInformation(ECPlayer player, Illness illness) {
    return !doesJobCheckBlock(player, illness) && !doesDegreeCheckBlock(player, illness);
  }

  /**
   * An empty requirement list never blocks; otherwise holding any one listed degree at its minimum
   * classification is enough.
   */
  private boolean doesDegreeCheckBlock(ECPlayer player, Illness illness) {
    if (illness.getIllnessDegreeRequirements().isEmpty()) return false;

    return illness
        .getIllnessDegreeRequirements()
        .stream()
        .noneMatch(
            d ->
                player
                    .getUniversity()
                    .hasBeenAwardedAtLeastClassification(
                        d.getDegreeId(), d.getMinimumClassification()));
  }

  /**
   * An empty job list never blocks; otherwise the current job's id must equal a listed id, so a
   * player with no current job is blocked, e.g. ids 3 and 7 with job 7 passes.
   */
  private boolean doesJobCheckBlock(ECPlayer player, Illness illness) {
    if (illness.getJobIds().isEmpty()) return false;

    Optional<Job> playersCurrentJob = player.getJob().getCurrent();
    return illness
        .getJobIds()
        .stream()
        .noneMatch(j -> playersCurrentJob.filter(cj -> cj.getId() == j).isPresent());
  }
}
