/*
 * Maps the UNIVERSITY_DEGREE_PLAYER table to player-degree entities. retrieveAll turns every row
 * into an entity through getFromResultRow. update writes back only the award date and
 * classification of the row matching both the player id and the degree id. The start date and key
 * columns are read here but never written.
 */
package com.sydalix.core.player.university.degree;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.DegreeClassification;

import java.util.List;

public class UniversityDegreePlayerDatabase implements RepositoryDatasource<UniversityDegreePlayer, UniversityDegreePlayerKey> {

    private static final String UNIVERSITY_DEGREE_PLAYER = "UNIVERSITY_DEGREE_PLAYER";
    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";
    private static final String COLUMN_DEGREE_ID = "DEGREE_ID";
    private static final String COLUMN_START_DATE = "START_DATE";
    private static final String COLUMN_AWARD_DATE = "AWARD_DATE";
    private static final String COLUMN_CLASSIFICATION = "CLASSIFICATION";

    @Override
    public List<UniversityDegreePlayer> retrieveAll() {
        return Query.selectAllFrom(UNIVERSITY_DEGREE_PLAYER)
                .getList(this::getFromResultRow);
    }

    private UniversityDegreePlayer getFromResultRow(ResultRow row) {
        int playerId = row.getInt(COLUMN_PLAYER_ID);
        int degreeId = row.getInt(COLUMN_DEGREE_ID);
        long startDate = row.getLong(COLUMN_START_DATE);
        // The award date and classification use nullable getters because both stay empty until the
        // degree is awarded. The start date and the two ids are read as non-null primitives.
        Long awardDate = row.getNullableLong(COLUMN_AWARD_DATE);
        DegreeClassification degreeClassification = row.getNullableEnum(COLUMN_CLASSIFICATION, DegreeClassification.class);
        return new UniversityDegreePlayer(playerId, degreeId, startDate, awardDate, degreeClassification);
    }

    @Override
    public void update(UniversityDegreePlayer universityDegreePlayer) {
        // Both id columns go in the WHERE clause because the key is composite: filtering on player
        // id alone would overwrite every degree record of that player.
        Query.update(UNIVERSITY_DEGREE_PLAYER)
                .set(
                        QueryColumn.column(COLUMN_AWARD_DATE, universityDegreePlayer.getAwardDate()),
                        QueryColumn.column(COLUMN_CLASSIFICATION, universityDegreePlayer.getClassification())
                )
                .where(
                        QueryColumn.column(COLUMN_PLAYER_ID, universityDegreePlayer.getPlayerId()),
                        QueryColumn.column(COLUMN_DEGREE_ID, universityDegreePlayer.getDegreeId())
                )
                .execute();
    }
}
