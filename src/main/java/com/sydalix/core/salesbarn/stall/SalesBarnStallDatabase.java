/*
 * Reads sales barn stalls from the SALES_BARN_STALL table and writes back their horse traits.
 * Loading maps each row through getFromResultRow, turning LOCATION into a DirectionalCoordinate
 * and the trait columns into nullable values. update rewrites the trait columns of the row whose
 * ID matches. No create method is defined here, so this class never adds stall rows.
 */
package com.sydalix.core.salesbarn.stall;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.HorseCoatColor;
import com.sydalix.common.HorseCoatMarking;
import com.sydalix.common.HorseGender;
import com.sydalix.common.coordinate.DirectionalCoordinate;

import java.util.List;

public class SalesBarnStallDatabase implements RepositoryDatasource<SalesBarnStall, Integer> {

    private static final String COLUMN_ID = "ID";

    private static final String COLUMN_LOCATION = "LOCATION";

    private static final String COLUMN_GROUP_ID = "GROUP_ID";

    private static final String COLUMN_GENDER = "GENDER";

    private static final String COLUMN_AGE_MONTHS = "AGE_MONTHS";

    private static final String COLUMN_COLOR = "COLOR";

    private static final String COLUMN_MARKING = "MARKING";

    private static final String COLUMN_GRAY = "GRAY";

    @Override
    public List<SalesBarnStall> retrieveAll() {
        return Query.selectAllFrom("SALES_BARN_STALL")
                .getList(this::getFromResultRow);
    }

    private SalesBarnStall getFromResultRow(final ResultRow row) {
        final int id = row.getInt(COLUMN_ID);
        // LOCATION is read as a DirectionalCoordinate by ResultRow and, with GROUP_ID, is fixed on
        // the entity once loaded.
        final DirectionalCoordinate location = row.getDirectionalCoordinate(COLUMN_LOCATION);
        final int groupId = row.getInt(COLUMN_GROUP_ID);
        // Each trait column may be null and stays null on the entity, so a stall with no stored
        // gender keeps a null gender instead of a default.
        final HorseGender gender = row.getNullableEnum(COLUMN_GENDER, HorseGender.class);
        final Integer ageMonths = row.getNullableInt(COLUMN_AGE_MONTHS);
        final HorseCoatColor color = row.getNullableEnum(COLUMN_COLOR, HorseCoatColor.class);
        final HorseCoatMarking marking = row.getNullableEnum(COLUMN_MARKING, HorseCoatMarking.class);
        final Boolean gray = row.getNullableBoolean(COLUMN_GRAY);

        return new SalesBarnStall(
                id,
                location,
                groupId,
                gender,
                ageMonths,
                color,
                marking,
                gray
        );
    }

    @Override
    public void update(final SalesBarnStall salesBarnStall) {
        // Only gender, age, color, marking and gray are set; LOCATION and GROUP_ID are never
        // written, so a stall's coordinate and group stay as first stored.
        Query.update("SALES_BARN_STALL")
                .set(
                    QueryColumn.column(COLUMN_GENDER, salesBarnStall.getGender()),
                    QueryColumn.column(COLUMN_AGE_MONTHS, salesBarnStall.getAgeMonths()),
                    QueryColumn.column(COLUMN_COLOR, salesBarnStall.getColor()),
                    QueryColumn.column(COLUMN_MARKING, salesBarnStall.getMarking()),
                    QueryColumn.column(COLUMN_GRAY, salesBarnStall.getGray())
                )
                .where(QueryColumn.column(COLUMN_ID, salesBarnStall.getId()))
                .execute();
    }
}
