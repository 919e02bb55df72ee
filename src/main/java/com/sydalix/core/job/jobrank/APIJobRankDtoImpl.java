/*
 * Exposes a JobRank through the APIJobRankDto interface by delegating id and name to it, while
 * getJobRank gives core code the wrapped rank back.
 */
package com.sydalix.core.job.jobrank;

import com.sydalix.api.common.APIJobRankDto;

import java.util.Objects;

public class APIJobRankDtoImpl implements APIJobRankDto {

	private final JobRank jobRank;

	public APIJobRankDtoImpl(JobRank jobRank) {
		this.jobRank = jobRank;
	}

	@Override
	public int getId() {
		return jobRank.getId();
	}

	@Override
	public String getName() {
		return jobRank.getName();
	}

	public JobRank getJobRank() {
		return jobRank;
	}

	/**
	 * Two wrappers are equal when their ranks are equal; the getClass check keeps subclasses from
	 * matching.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null || getClass() != o.getClass()) return false;
		APIJobRankDtoImpl that = (APIJobRankDtoImpl) o;
		return Objects.equals(jobRank, that.jobRank);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(jobRank);
	}

	@Override
	public String toString() {
		return getName();
	}
}
