/*
 * Maps module results to and from the UNIVERSITY_MODULE_RESULT table for the repository. create
 * writes all six columns, retrieveAll reads every row through getFromResultRow, and update
 * rewrites only the four outcome columns of the row matching the player and module ids.
 */
package com.sydalix.core.player.university.module;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class UniversityModuleResultDatabase implements RepositoryDatasource<UniversityModuleResult, UniversityModuleResultKey> {

    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";
    private static final String COLUMN_MODULE_ID = "MODULE_ID";
    private static final String COLUMN_EXAM_RESULT_TIME_STAMP = "EXAM_RESULT_TIME_STAMP";
    private static final String COLUMN_EXAM_PERCENTAGE = "EXAM_PERCENTAGE";
    private static final String COLUMN_PRACTICAL_RESULT_TIME_STAMP = "PRACTICAL_RESULT_TIME_STAMP";
    private static final String COLUMN_PRACTICAL_PASSED = "PRACTICAL_PASSED";

    @Override
    public void create(UniversityModuleResult universityModuleResult) {
        // Outcome fields are passed as they stand, including nulls, so a result created from only
        // a practical outcome carries null exam values into the insert.
        Query.insertInto(
                "UNIVERSITY_MODULE_RESULT"
            ).columns(
                QueryColumn.column(COLUMN_PLAYER_ID, universityModuleResult.getPlayerId()),
                QueryColumn.column(COLUMN_MODULE_ID, universityModuleResult.getModuleId()),
                QueryColumn.column(COLUMN_EXAM_RESULT_TIME_STAMP, universityModuleResult.getExamResultTimeStamp()),
                QueryColumn.column(COLUMN_EXAM_PERCENTAGE, universityModuleResult.getExamPercentage()),
                QueryColumn.column(COLUMN_PRACTICAL_RESULT_TIME_STAMP, universityModuleResult.getPracticalResultTimeStamp()),
                QueryColumn.column(COLUMN_PRACTICAL_PASSED, universityModuleResult.getPracticalPassed())
            ).execute();
    }

    @Override
    public List<UniversityModuleResult> retrieveAll() {
        // Loads every row with no filter, producing one UniversityModuleResult per row.
        return Query.selectAllFrom("UNIVERSITY_MODULE_RESULT").getList(this::getFromResultRow);
    }

    private UniversityModuleResult getFromResultRow(ResultRow row) {
        // The ids are read with plain getInt because they form the key. The four outcome columns
        // use nullable getters, so an unrecorded exam or practical stays null in the entity.
        int playerId = row.getInt(COLUMN_PLAYER_ID);
        int moduleId = row.getInt(COLUMN_MODULE_ID);
        Long examResultTimeStamp = row.getNullableLong(COLUMN_EXAM_RESULT_TIME_STAMP);
        Integer examPercentage = row.getNullableInt(COLUMN_EXAM_PERCENTAGE);
        Long practicalResultTimeStamp = row.getNullableLong(COLUMN_PRACTICAL_RESULT_TIME_STAMP);
        Boolean practicalPassed = row.getNullableBoolean(COLUMN_PRACTICAL_PASSED);

        return new UniversityModuleResult(
            playerId,
            moduleId,
            examResultTimeStamp,
            examPercentage,
            practicalResultTimeStamp,
            practicalPassed
        );
    }

    @Override
    public void update(UniversityModuleResult universityModuleResult) {
        // The player and module ids appear only in the where clause, so an update can never move a
        // result to another key. All four outcome columns are rewritten each time, so a field
        // cleared in the entity is cleared in the row.
        Query.update("UNIVERSITY_MODULE_RESULT").set(
            QueryColumn.column(COLUMN_EXAM_RESULT_TIME_STAMP, universityModuleResult.getExamResultTimeStamp()),
            QueryColumn.column(COLUMN_EXAM_PERCENTAGE, universityModuleResult.getExamPercentage()),
            QueryColumn.column(COLUMN_PRACTICAL_RESULT_TIME_STAMP, universityModuleResult.getPracticalResultTimeStamp()),
            QueryColumn.column(COLUMN_PRACTICAL_PASSED, universityModuleResult.getPracticalPassed())
        ).where(
            QueryColumn.column(COLUMN_PLAYER_ID, universityModuleResult.getPlayerId()),
            QueryColumn.column(COLUMN_MODULE_ID, universityModuleResult.getModuleId())
        ).execute();
    }

}
