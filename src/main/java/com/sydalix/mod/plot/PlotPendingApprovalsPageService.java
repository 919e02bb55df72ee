/*
 * Returns one page of a player's pending plot approvals.
 */
package com.sydalix.mod.plot;

import com.sydalix.core.player.ECPlayer;

public interface PlotPendingApprovalsPageService {

    PlotPendingApprovalsPage retrieveApprovalsPage(ECPlayer player, int pageNumber);

}
