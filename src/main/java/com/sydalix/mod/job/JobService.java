/*
 * Job operations used by commands and listeners: showing a job's menu, promoting and demoting
 * members and managers, and marking induction finished. Induction can be set either by job
 * identifier and player name, or by job id and player object.
 */
package com.sydalix.mod.job;

import com.sydalix.base.response.Response;
import com.sydalix.core.job.Job;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.player.OnlinePlayer;

public interface JobService {
    
    void showJobMenuToPlayer(OnlinePlayer player, Job job);
    
    Response promotePlayer(OnlinePlayer player, String jobIdentifier, String playerIgn);
    
    Response demotePlayer(OnlinePlayer player, String jobIdentifier, String playerIgn);
    
    Response promotePlayerManager(OnlinePlayer player, String jobIdentifier, String playerIgn);

    Response demotePlayerManager(OnlinePlayer player, String jobIdentifier, String playerIgn);

    Response setPlayerFinishedInduction(String jobIdentifier, String playerIgn);

    Response setPlayerFinishedInduction(int jobId, ECPlayer player);
}
