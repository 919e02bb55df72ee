package com.sydalix.core.playerreport;

import com.sydalix.core.player.ECPlayer;

/**
 * Records a report made by one player against another.
 */
public interface PlayerReportSession {

    /**
     * Creates a report
     * @param reporter
     * @param reportedPlayer
     * @param message
     * @return
     */
    PlayerReport createReport(ECPlayer reporter, ECPlayer reportedPlayer, String message);

}
