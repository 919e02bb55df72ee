/*
 * Files a report on behalf of the player in the current mod context against the player found by
 * the given name. It then returns a success response whose localized label names the target and
 * gives the new report's id.
 */
package com.sydalix.mod.playerreport;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.PlayerService;
import com.sydalix.core.playerreport.PlayerReport;
import com.sydalix.core.playerreport.PlayerReportSession;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

public class PlayerReportServiceImpl implements PlayerReportService {

    @Service private PlayerReportSession playerReportSession;
    @Service private PlayerService playerService;
    @Override
    public Response reportPlayer(String ignToReport, String message) {
        // The reporter is taken from the context, so this must run within a player's command
        // handling.
        OnlinePlayer playerReporting = ModPlayerContext.getOnlinePlayer();
        CorePlayer playerGettingReported = playerService.retrievePlayerByIgn(ignToReport);
        PlayerReport report = playerReportSession.createReport(playerReporting, playerGettingReported, message);
        return ResponseFactory.success(I18n.getLabel("player.report.report-created", playerGettingReported.getIgn(), report.getId()));
    }
}
