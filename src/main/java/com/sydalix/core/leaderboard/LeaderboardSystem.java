/*
 * When the subsystem loads, this runs the leaderboard data load.
 */
package com.sydalix.core.leaderboard;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class LeaderboardSystem implements SubSystem {

    @Service
    private LeaderboardLoadService leaderboardLoadService;

    @Override
    public void onLoad() {
        leaderboardLoadService.loadData();
    }
}
