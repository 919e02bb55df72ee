/*
 * Loads every row of the COLLECTABLE_GROUP table as the group repository's data source, turning
 * each row into a CollectableGroup.
 */
package com.sydalix.core.collectable.group;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class CollectableGroupDatabase implements RepositoryDatasource<CollectableGroup, Integer> {

    @Override
    public List<CollectableGroup> retrieveAll() {
        return Query.selectAllFrom("COLLECTABLE_GROUP")
                .getList(this::getFromResultRow);
    }

    /**
     * Column values are passed positionally, so this constructor order (id, name, identifier, XP,
     * money) must match CollectableGroup's.
     */
    private CollectableGroup getFromResultRow(ResultRow row) {
        int id = row.getInt("ID");
        String name = row.getString("NAME");
        String identifier = row.getString("IDENTIFIER");
        int xpReward = row.getInt("XP_REWARD");
        double moneyReward = row.getDouble("MONEY_REWARD");

        return new CollectableGroup(id, name, identifier, xpReward, moneyReward);
    }
}
