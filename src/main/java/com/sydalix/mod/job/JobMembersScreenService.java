package com.sydalix.mod.job;

import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

/**
 * Opens the job members screen, either by job identifier or by job id and page.
 */
public interface JobMembersScreenService {

    Response showJobMembersMenu(OnlinePlayer onlinePlayer, String jobIdentifier);

    Response showJobMembersMenu(OnlinePlayer onlinePlayer, int jobId, int pageNumber);
}
