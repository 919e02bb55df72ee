/*
 * Describes one rank of a job: its name, the XP threshold at which it applies and two integer
 * percentage boosts. Every field is final and there is no setter, so a rank is read-only once
 * built, and the id alone drives the key, equals and hashCode.
 */
package com.sydalix.core.job.jobrank;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

/**
 * A rank within a job, reached at an XP threshold; it boosts money and player XP by whole-number
 * percentages.
 */
public class JobRank implements RepositoryEntity<Integer> {

	private final int id;
	private final String name;
	private final int jobId;
	/**
	 * Nothing here orders ranks by this value or checks that thresholds rise from rank to rank.
	 */
	private final int xpThreshold;
	/**
	 * Whole numbers, so a boost such as 12.5 percent cannot be held; values are stored as given,
	 * zero and negatives included.
	 */
	private final int moneyBoostPercentage;
	private final int playerXpBoostPercentage;

	public JobRank(int id, String name, int jobId, int xpThreshold, int moneyBoostPercentage, int playerXpBoostPercentage) {
		this.id = id;
		this.name = name;
		this.jobId = jobId;
		this.xpThreshold = xpThreshold;
		this.moneyBoostPercentage = moneyBoostPercentage;
		this.playerXpBoostPercentage = playerXpBoostPercentage;
	}

	@Override
	public Integer getKey() {
		return getId();
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getJobId() {
		return jobId;
	}

	public int getXpThreshold() {
		return xpThreshold;
	}

	public int getMoneyBoostPercentage() {
		return moneyBoostPercentage;
	}

	public int getPlayerXpBoostPercentage() {
		return playerXpBoostPercentage;
	}

	/**
	 * Ranks with the same id are equal even if their thresholds or boosts differ.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		JobRank jobRank = (JobRank) o;
		return id == jobRank.id;
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}
