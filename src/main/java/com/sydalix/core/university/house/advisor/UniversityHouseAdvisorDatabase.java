/*
 * Maps advisor appointments to and from the UNIVERSITY_HOUSE_ADVISOR table through the Query
 * builder, acting as the datasource behind the advisor repository. Entities are inserted column by
 * column and read back in full, each row turned into an entity. Deletion matches both key columns.
 */
package com.sydalix.core.university.house.advisor;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.Date;
import java.util.List;

public class UniversityHouseAdvisorDatabase implements RepositoryDatasource<UniversityHouseAdvisor, UniversityHouseAdvisorKey> {
    private static final String COLUMN_HOUSE_ID = "HOUSE_ID";
    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";
    private static final String COLUMN_APPOINTMENT_TIME = "APPOINTMENT_TIME";

    @Override
    public void create(UniversityHouseAdvisor universityHouseAdvisor) {
        // No generated key is read back, because the entity's key is the house and player ids it
        // already carries.
        Query.insertInto("UNIVERSITY_HOUSE_ADVISOR")
                .columns(
                        QueryColumn.column(COLUMN_HOUSE_ID, universityHouseAdvisor.getHouseId()),
                        QueryColumn.column(COLUMN_PLAYER_ID, universityHouseAdvisor.getPlayerId()),
                        QueryColumn.column(COLUMN_APPOINTMENT_TIME, universityHouseAdvisor.getAppointmentTime())
                )
                .execute();
    }

    @Override
    public List<UniversityHouseAdvisor> retrieveAll() {
        // Loads every row in the table; narrowing to one house is done later by the repository's
        // predicate, not in SQL.
        return Query.selectAllFrom("UNIVERSITY_HOUSE_ADVISOR")
                .getList(this::getFromResultRow);
    }

    private UniversityHouseAdvisor getFromResultRow(ResultRow row) {
        int houseId = row.getInt(COLUMN_HOUSE_ID);
        int playerId = row.getInt(COLUMN_PLAYER_ID);
        // The time is read as nullable, so a row without one yields an advisor whose
        // getAppointmentTime returns null.
        Date appointmentTime = row.getNullableDate(COLUMN_APPOINTMENT_TIME);

        return new UniversityHouseAdvisor(houseId, playerId, appointmentTime);
    }

    @Override
    public void deleteByKey(UniversityHouseAdvisorKey universityHouseAdvisorKey) {
        // Both columns must match, so only that one player's appointment in that house is deleted
        // and other houses keep theirs.
        Query.deleteFrom("UNIVERSITY_HOUSE_ADVISOR")
                .where(
                    QueryColumn.column(COLUMN_HOUSE_ID, universityHouseAdvisorKey.houseId()),
                    QueryColumn.column(COLUMN_PLAYER_ID, universityHouseAdvisorKey.playerId())
                )
                .execute();
    }
}
