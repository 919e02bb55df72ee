/*
 * Runs the invoice lifecycle on top of the invoice, player and job repositories. An invoice starts
 * as NEW, and payInvoice and cancelInvoice each accept only a NEW invoice. They move it to PAID or
 * CANCELLED, stamp the change time and save it. The issuing player (from) is the one paid and the
 * addressed player (to) is the one charged, with interest added once the invoice is past the
 * configured due days. Listing turns open invoices into JobInvoiceInfo views by looking up both
 * players and the job.
 */
package com.sydalix.core.job.invoice;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.common.util.PercentageUtils;
import com.sydalix.core.economy.EconomyException;
import com.sydalix.core.economy.EconomyUtilities;
import com.sydalix.core.job.Job;
import com.sydalix.core.job.JobRepository;
import com.sydalix.core.job.JobSettings;
import com.sydalix.core.job.JobTransformer;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerRepository;
import com.sydalix.core.player.PlayerTransformer;

import java.time.Duration;
import java.util.Date;
import java.util.List;

public class JobInvoiceSessionImpl implements JobInvoiceSession {

	@Service
	private JobInvoiceRepository jobInvoiceRepository;

	@Service
	private JobRepository jobRepository;

	@Service
	private JobTransformer jobTransformer;

	@Service
	private PlayerRepository playerRepository;

	@Service
	private PlayerTransformer playerTransformer;

	@Override
	public JobInvoice createInvoice(ECPlayer fromPlayer, ECPlayer toPlayer, Job job, double paymentAmount, String title, String description) {
		long now = System.currentTimeMillis();
		// Id 0 is a placeholder until the stored row's generated key is set. The creation time and
		// the status change time share one clock reading.
		JobInvoice newInvoice = new JobInvoice(0,
				title,
				fromPlayer.getId(),
				toPlayer.getId(),
				job.getId(),
				paymentAmount,
				description,
				now,
				JobInvoiceStatus.NEW,
				now);
		return jobInvoiceRepository.add(newInvoice);
	}

	@Override
	public void payInvoice(int invoiceId) throws JobInvoiceException {
		JobInvoice invoice = jobInvoiceRepository.findByKey(invoiceId);

		if (invoice.getStatus() != JobInvoiceStatus.NEW) {
			throw new JobInvoiceException(I18n.getLabel("job.invoice.cannot-pay-invoice"));
		}

		// Money moves from the invoice's recipient to its issuer, the reverse of the from/to
		// naming.
		CorePlayer playerSendingMoney = playerRepository.findByKey(invoice.getPlayerToId());
		CorePlayer playerReceivingMoney = playerRepository.findByKey(invoice.getPlayerFromId());

		// The amount is computed at payment time, so the same invoice costs more once it crosses
		// the due limit.
		double paymentDue = determinePaymentValue(invoice);

		try {
			playerSendingMoney.getEconomy().sendTo(playerReceivingMoney,
					paymentDue,
					I18n.getLabel("job.invoice.transaction-line", invoice.getId(), invoice.getTitle()));
			// The status changes only after the transfer succeeds. An EconomyException leaves the
			// invoice NEW and still payable, and it is rethrown wrapped in a JobInvoiceException.
			invoice.setStatus(JobInvoiceStatus.PAID);
			invoice.setStatusChangeTime(System.currentTimeMillis());
			invoice.save();
		} catch (EconomyException ex) {
			throw new JobInvoiceException(ex);
		}
	}

	private double determinePaymentValue(JobInvoice invoice) {
		if (isOverdue(invoice)) {
			return PercentageUtils.increaseByPercentage(invoice.getPaymentValue(),
					JobSettings.getInvoiceOverdueInterestPercentage());
		} else {
			return invoice.getPaymentValue();
		}
	}

	/**
	 * Uses a strict comparison, so an invoice aged exactly the due days is not yet overdue.
	 */
	private boolean isOverdue(JobInvoice jobInvoice) {
		Duration durationSinceCreated = DateUtils.durationSince(jobInvoice.getTimeStamp());
		// Past the due days it is overdue, so with 7 due days an invoice aged 7 days 12 hours is.
		return durationSinceCreated.compareTo(Duration.ofDays(JobSettings.getInvoicePaymentDueDays())) > 0;
	}

	@Override
	public void cancelInvoice(int invoiceId) throws JobInvoiceException {
		JobInvoice invoice = jobInvoiceRepository.findByKey(invoiceId);
		if (invoice.getStatus() != JobInvoiceStatus.NEW) {
			throw new JobInvoiceException(I18n.getLabel("job.invoice.cannot-cancel-invoice"));
		}
		invoice.setStatus(JobInvoiceStatus.CANCELLED);
		invoice.setStatusChangeTime(System.currentTimeMillis());
		invoice.save();
		// Only the addressed player is notified, with the invoice id and title; the issuer gets no
		// message.
		CorePlayer playerTo = playerRepository.findByKey(invoice.getPlayerToId());
		playerTo.notify(I18n.getLabel("job.invoice.due-invoice-cancelled", invoice.getId(), invoice.getTitle()));
	}

	@Override
	public List<JobInvoiceInfo> retrievePlayersDueInvoices(ECPlayer player) {
		List<JobInvoice> invoices = jobInvoiceRepository.findActiveInvoicesToPlayer(player.getId());
		return toInfoList(invoices);
	}

	private List<JobInvoiceInfo> toInfoList(List<JobInvoice> jobInvoices) {
		return jobInvoices.stream()
				.map(this::buildInfo)
				.toList();
	}

	/**
	 * Costs three repository lookups per invoice. paymentValue is the stored base amount without
	 * interest, while overdue is evaluated against the current time.
	 */
	private JobInvoiceInfo buildInfo(JobInvoice jobInvoice) {
		CorePlayer fromPlayer = playerRepository.findByKey(jobInvoice.getPlayerFromId());
		CorePlayer toPlayer = playerRepository.findByKey(jobInvoice.getPlayerToId());
		Job job = jobRepository.findByKey(jobInvoice.getJobId());
		return new JobInvoiceInfo(jobInvoice.getId(),
				jobInvoice.getTitle(),
				playerTransformer.toSimple(fromPlayer),
				playerTransformer.toSimple(toPlayer),
				jobTransformer.toSimple(job),
				jobInvoice.getPaymentValue(),
				EconomyUtilities.formatCurrency(jobInvoice.getPaymentValue()),
				jobInvoice.getDescription(),
				new Date(jobInvoice.getTimeStamp()),
				jobInvoice.getStatus(),
				isOverdue(jobInvoice));
	}
}
