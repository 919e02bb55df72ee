/*
 * Loads every stall group from SALES_BARN_STALL_GROUP and turns each row into a
 * SalesBarnStallGroup. For each group row it runs two more queries, one on the colour table and
 * one on the marking table, both filtered by GROUP_ID. Loading N groups therefore runs 1 + 2N
 * queries. Colour and marking cells are read as enum constants of HorseCoatColor and
 * HorseCoatMarking.
 */
package com.sydalix.core.salesbarn.group;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.HorseCoatColor;
import com.sydalix.common.HorseCoatMarking;

import java.util.List;

public class SalesBarnStallGroupDatabase implements RepositoryDatasource<SalesBarnStallGroup, Integer> {

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_NAME = "NAME";
    private static final String COLUMN_MINIMUM_AGE_MONTHS = "MINIMUM_AGE_MONTHS";
    private static final String COLUMN_MAXIMUM_AGE_MONTHS = "MAXIMUM_AGE_MONTHS";
    private static final String COLUMN_PRICE = "PRICE";
    private static final String COLUMN_ACCESS_SCRIPT = "ACCESS_SCRIPT";
    private static final String COLUMN_PURCHASE_COOL_DOWN_HOURS = "PURCHASE_COOL_DOWN_HOURS";
    /**
     * GROUP_ID, COLOR and MARKING are columns of the two child tables, not of the group table.
     */
    private static final String COLUMN_GROUP_ID = "GROUP_ID";
    private static final String COLUMN_COLOR = "COLOR";
    private static final String COLUMN_MARKING = "MARKING";

    @Override
    public List<SalesBarnStallGroup> retrieveAll() {
        // There is no filter here, so every group row is returned, including groups that no stall
        // uses.
        return Query.selectAllFrom("SALES_BARN_STALL_GROUP")
            .getList(this::getGroupFromResultRow);
    }

    private SalesBarnStallGroup getGroupFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        String name = row.getString(COLUMN_NAME);
        int minimumAgeMonths = row.getInt(COLUMN_MINIMUM_AGE_MONTHS);
        int maximumAgeMonths = row.getInt(COLUMN_MAXIMUM_AGE_MONTHS);
        double price = row.getDouble(COLUMN_PRICE);
        String accessScript = row.getString(COLUMN_ACCESS_SCRIPT);
        int purchaseCoolDownHours = row.getInt(COLUMN_PURCHASE_COOL_DOWN_HOURS);

        // The id read above is the key for both child lookups, so it must be read before these
        // calls.
        List<HorseCoatColor> colors = getColorsForGroup(id);
        List<HorseCoatMarking> markings = getMarkingsForGroup(id);

        return new SalesBarnStallGroup(id, name, minimumAgeMonths, maximumAgeMonths, price,
            accessScript, purchaseCoolDownHours, colors, markings);
    }

    private List<HorseCoatColor> getColorsForGroup(int groupId) {
        return Query.selectAllFrom("SALES_BARN_STALL_GROUP_COLOR")
            .where(QueryColumn.column(COLUMN_GROUP_ID, groupId))
            .getList(r -> r.getEnum(COLUMN_COLOR, HorseCoatColor.class));
    }

    private List<HorseCoatMarking> getMarkingsForGroup(int groupId) {
        return Query.selectAllFrom("SALES_BARN_STALL_GROUP_MARKING")
            .where(QueryColumn.column(COLUMN_GROUP_ID, groupId))
            .getList(r -> r.getEnum(COLUMN_MARKING, HorseCoatMarking.class));
    }
}
