/*
 * Holds one job membership: the job, the rank, the job xp and a flag for finished induction.
 */
package com.sydalix.api.common;

public interface APIPlayerJobMembershipDto {
    APIJobDto getJob();
    APIJobRankDto getRank();
    APIPlayerJobXpDto getXp();
    boolean isFinishedInduction();
    void setFinishedInduction(boolean finishedInduction);
}
