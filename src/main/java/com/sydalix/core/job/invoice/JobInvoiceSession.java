/*
 * Operations on job invoices: issuing one from a player to another for a job, paying or cancelling
 * it, and listing a player's open invoices.
 */
package com.sydalix.core.job.invoice;

import com.sydalix.core.job.Job;
import com.sydalix.core.player.ECPlayer;

import java.util.List;

public interface JobInvoiceSession {

	JobInvoice createInvoice(ECPlayer fromPlayer, ECPlayer toPlayer, Job job, double paymentAmount, String title, String description);

	void payInvoice(int invoiceId) throws JobInvoiceException;

	void cancelInvoice(int invoiceId) throws JobInvoiceException;

	List<JobInvoiceInfo> retrievePlayersDueInvoices(ECPlayer player);
}
