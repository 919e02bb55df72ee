/*
 * Loads the enabled daily join rewards from the DAILY_JOIN_REWARD table and maps each row to a
 * DailyJoinReward.
 */
package com.sydalix.core.dailyjoin;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class DailyJoinRewardDatabase implements RepositoryDatasource<DailyJoinReward, Integer> {
    @Override
    public List<DailyJoinReward> retrieveAll() {
        // Only rows whose ENABLED column is true are returned, so disabled rewards never reach the
        // repository or the random pick.
        return Query.selectAllFrom("DAILY_JOIN_REWARD")
                .where(QueryColumn.column("ENABLED", true))
                .getList(this::getFromResultRow);
    }

    private DailyJoinReward getFromResultRow(ResultRow row) {
        int id = row.getInt("ID");
        String name = row.getString("NAME");
        // A value of 0 marks a fallback reward that findForAnyDayStreak picks up.
        int dayStreak = row.getInt("DAY_STREAK");
        int xpReward = row.getInt("XP_REWARD");
        double moneyReward = row.getDouble("MONEY_REWARD");
        String script = row.getString("SCRIPT");
        // Only MESSAGE is read with getNullableString, so a reward may carry no message, while the
        // other text columns go through getString.
        String message = row.getNullableString("MESSAGE");

        return new DailyJoinReward(id, name, dayStreak, xpReward, moneyReward, script, message);
    }
}
