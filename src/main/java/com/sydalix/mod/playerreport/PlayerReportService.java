/*
 * Contract for filing a report, with a message, against the player named by ign.
 */
package com.sydalix.mod.playerreport;

import com.sydalix.base.response.Response;

public interface PlayerReportService {
    Response reportPlayer(String ign, String message);
}
