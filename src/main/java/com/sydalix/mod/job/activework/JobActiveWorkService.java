/*
 * Declares the contract for paid work between players. It covers starting work for another player,
 * given by id, with a title, description and estimated price. It also covers completing or
 * cancelling that work and listing or paying due invoices.
 */
package com.sydalix.mod.job.activework;

import com.sydalix.base.response.Response;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.job.work.JobActiveWorkException;
import com.sydalix.mod.player.OnlinePlayer;

public interface JobActiveWorkService {

    Response showJobActiveWorkStartMenu(final OnlinePlayer player);

    Response startWork(final OnlinePlayer playerPerforming, int otherPlayerId, String title, String description,
            double estimatedPrice);

    Response completeWork(ECPlayer playerPerforming) throws JobActiveWorkException;

    Response cancelWork(ECPlayer playerPerforming) throws JobActiveWorkException;

    void showPlayersDueInvoices(final OnlinePlayer player, final int pageNumber);

    Response payInvoice(final OnlinePlayer player, final int invoiceId);

}
