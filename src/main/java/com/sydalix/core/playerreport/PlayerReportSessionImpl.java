/*
 * Builds a report stamped with the current time, stores it, and then announces it on the Redis
 * event bus.
 */
package com.sydalix.core.playerreport;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.redis.RedisEventBus;

public class PlayerReportSessionImpl implements PlayerReportSession {

    @Service
    private PlayerReportDatabase playerReportDatabase;
    private final RedisEventBus redisEventBus = RedisEventBus.getInstance();

    @Override
    public PlayerReport createReport(ECPlayer reporter, ECPlayer reportedPlayer, String message) {
        PlayerReport newReport = new PlayerReport(reporter.getId(), reportedPlayer.getId(), System.currentTimeMillis(), message);
        PlayerReport playerReport = this.playerReportDatabase.addReport(newReport);
        // The event is posted only after addReport returns, so an insert that throws sends no
        // event. The event carries only its name, not the report's data.
        this.redisEventBus.postEvent("player_report_added");
        return playerReport;
    }

}
