/*
 * Maps relationship records to and from rows of the HORSE_RELATIONSHIP table through the query
 * builder. create inserts all five columns, retrieveAll reads the whole table and converts each
 * row, and update rewrites the three mutable columns of the row matching both horse ids. All three
 * paths share the column-name constants, so a renamed column is changed in one place.
 */
package com.sydalix.core.horse.relationship;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class HorseRelationshipDatabase implements RepositoryDatasource<HorseRelationship, HorseRelationshipKey>
{
    private static final String COLUMN_HORSE_ID = "HORSE_ID";
    private static final String COLUMN_TARGET_HORSE_ID = "TARGET_HORSE_ID";
    private static final String COLUMN_INTERACTIONS = "INTERACTIONS";
    private static final String COLUMN_LAST_INTERACTION_TIME = "LAST_INTERACTION_TIME";
    private static final String COLUMN_FRIENDLINESS_TOWARDS = "FRIENDLINESS_TOWARDS";

    /**
     * Inserts a full row, including both key columns.
     */
    @Override
    public void create(HorseRelationship horseRelationship)
    {
        Query.insertInto("HORSE_RELATIONSHIP")
                .columns(
                        QueryColumn.column(COLUMN_HORSE_ID, horseRelationship.getHorseId()),
                        QueryColumn.column(COLUMN_TARGET_HORSE_ID, horseRelationship.getTargetHorseId()),
                        QueryColumn.column(COLUMN_INTERACTIONS, horseRelationship.getInteractions()),
                        QueryColumn.column(COLUMN_LAST_INTERACTION_TIME, horseRelationship.getLastInteractionTime()),
                        QueryColumn.column(COLUMN_FRIENDLINESS_TOWARDS, horseRelationship.getFriendlinessTowards())
                ).execute();
    }

    @Override
    public List<HorseRelationship> retrieveAll()
    {
        // Loads every row with no filter, each converted by getFromResultRow.
        return Query.selectAllFrom("HORSE_RELATIONSHIP").getList(this::getFromResultRow);
    }

    /**
     * The two ids identify the row, so they appear only in the where clause and are never
     * rewritten.
     */
    @Override
    public void update(HorseRelationship horseRelationship)
    {
        Query.update("HORSE_RELATIONSHIP")
                .set(
                        QueryColumn.column(COLUMN_INTERACTIONS, horseRelationship.getInteractions()),
                        QueryColumn.column(COLUMN_LAST_INTERACTION_TIME, horseRelationship.getLastInteractionTime()),
                        QueryColumn.column(COLUMN_FRIENDLINESS_TOWARDS, horseRelationship.getFriendlinessTowards())
                ).where(
                        QueryColumn.column(COLUMN_HORSE_ID, horseRelationship.getHorseId()),
                        QueryColumn.column(COLUMN_TARGET_HORSE_ID, horseRelationship.getTargetHorseId())
                ).execute();
    }

    /**
     * Reads each column by name and passes the values in the constructor's order: horse id, target
     * id, interactions, time, friendliness.
     */
    private HorseRelationship getFromResultRow(ResultRow row)
    {
        int horseId = row.getInt(COLUMN_HORSE_ID);
        int targetHorseId = row.getInt(COLUMN_TARGET_HORSE_ID);
        int interactions = row.getInt(COLUMN_INTERACTIONS);
        long lastInteractionTime = row.getLong(COLUMN_LAST_INTERACTION_TIME);
        double friendlinessTowards = row.getDouble(COLUMN_FRIENDLINESS_TOWARDS);

        return new HorseRelationship(horseId, targetHorseId, interactions, lastInteractionTime, friendlinessTowards);
    }
}
