/*
 * Holds an invoice for a job: the sender and receiver player ids, the job id, a title, a
 * description, a payment value and a creation time, plus a status and the time it last changed.
 * The id, status and status change time are the only mutable fields. save writes the instance back
 * through the JobInvoiceRepository found via Services, so status changes are made with the setters
 * first and then saved.
 */
package com.sydalix.core.job.invoice;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.cdi.Services;

import java.util.Objects;

/**
 * An invoice from the player who did a job's work to the player who pays for it. Only the status
 * and its change time change after creation.
 */
public class JobInvoice implements RepositoryEntity<Integer> {

	private int id;
	private final String title;
	private final int playerFromId;
	private final int playerToId;
	private final int jobId;
	/**
	 * A double, so amounts are not exact in decimal; for example 0.1 plus 0.2 gives
	 * 0.30000000000000004.
	 */
	private final double paymentValue;
	private final String description;
	private final long timeStamp;
	private JobInvoiceStatus status;
	private long statusChangeTime;

	public JobInvoice(int id,
					  String title,
					  int playerFromId,
					  int playerToId,
					  int jobId,
					  double paymentValue,
					  String description,
					  long timeStamp,
					  JobInvoiceStatus status,
					  long statusChangeTime) {
		this.id = id;
		this.title = title;
		this.playerFromId = playerFromId;
		this.playerToId = playerToId;
		this.jobId = jobId;
		this.paymentValue = paymentValue;
		this.description = description;
		this.timeStamp = timeStamp;
		this.status = status;
		this.statusChangeTime = statusChangeTime;
	}

	@Override
	public Integer getKey() {
		return getId();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public int getPlayerFromId() {
		return playerFromId;
	}

	public int getPlayerToId() {
		return playerToId;
	}

	public int getJobId() {
		return jobId;
	}

	public double getPaymentValue() {
		return paymentValue;
	}

	public String getDescription() {
		return description;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public JobInvoiceStatus getStatus() {
		return status;
	}

	/**
	 * Does not touch statusChangeTime; set both before save so the new status and its change time
	 * are stored together.
	 */
	public void setStatus(JobInvoiceStatus status) {
		this.status = status;
	}

	public long getStatusChangeTime() {
		return statusChangeTime;
	}

	public void setStatusChangeTime(long statusChangeTime) {
		this.statusChangeTime = statusChangeTime;
	}

	/**
	 * Fetches the repository on each call and passes this object to update; setters alone do not
	 * reach the repository.
	 */
	@Override
	public void save() {
		Services.getService(JobInvoiceRepository.class).update(this);
	}

	/**
	 * Compares ids only; status and amount play no part.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		JobInvoice that = (JobInvoice) o;
		return id == that.id;
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}
