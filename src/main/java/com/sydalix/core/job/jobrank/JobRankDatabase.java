/*
 * Loads job ranks read-only from the JOB_RANK table. retrieveAll selects every row, and
 * getFromResultRow builds a JobRank from the id, name, owning job, XP threshold and the two boost
 * percentages, all read as ints except the name.
 */
package com.sydalix.core.job.jobrank;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class JobRankDatabase implements RepositoryDatasource<JobRank, Integer> {

	@Override
	public List<JobRank> retrieveAll() {
		return Query.selectAllFrom("JOB_RANK")
				.getList(this::getFromResultRow);
	}

	private JobRank getFromResultRow(ResultRow row) {
		int id = row.getInt("ID");
		String name = row.getString("NAME");
		int jobId = row.getInt("JOB_ID");
		int xpThreshold = row.getInt("XP_THRESHOLD");
		int moneyBoostPercentage = row.getInt("MONEY_BOOST_PERCENTAGE");
		int playerXpBoostPercentage = row.getInt("PLAYER_XP_BOOST_PERCENTAGE");
		return new JobRank(id, name, jobId, xpThreshold, moneyBoostPercentage, playerXpBoostPercentage);
	}
}
