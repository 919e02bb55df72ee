/*
 * Job rank repository backed by the injected JobRankDatabase.
 */
package com.sydalix.core.job.jobrank;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.base.repository.RepositorySearchQuery;
import com.sydalix.cdi.Service;

import java.util.List;

public class JobRankRepository extends Repository<JobRank, Integer> {

	@Service
	private JobRankDatabase jobRankDatabase;

	@Override
	protected RepositoryDatasource<JobRank, Integer> getDatasource() {
		return jobRankDatabase;
	}

	/**
	 * Builds a fresh search query filtered on the owning job id and returns all matches, in
	 * whatever order the query yields them.
	 */
	public List<JobRank> findRanksForJob(int jobId) {
		RepositorySearchQuery<JobRank> searchQuery = createSearchQuery();
		searchQuery.filter(r -> r.getJobId() == jobId);
		return searchQuery.many();
	}
}
