/*
 * Opens the menus for the job work a horse still needs, by sending packets to the player.
 */
package com.sydalix.mod.horse.jobwork;

import com.sydalix.base.response.Response;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.mod.player.OnlinePlayer;

public interface JobWorkService {
	void showJobsWithWorkNeedingDone(OnlinePlayer player, EQHorse horse);
	
	Response showJobWorkMenuForJob(OnlinePlayer player, int horseId, int jobId);
}
