/*
 * Read-only snapshot of one invoice for display, with players and job reduced to simple forms, the
 * amount also preformatted, and an overdue flag.
 */
package com.sydalix.core.job.invoice;

import com.sydalix.core.job.JobSimple;
import com.sydalix.core.player.PlayerSimple;

import java.util.Date;

public record JobInvoiceInfo(
		int invoiceId,
		String title,
		PlayerSimple fromPlayer,
		PlayerSimple toPlayer,
		JobSimple job,
		double paymentValue,
		String paymentValueFormatted,
		String description,
		Date time,
		JobInvoiceStatus status,
		boolean overdue) {
}
