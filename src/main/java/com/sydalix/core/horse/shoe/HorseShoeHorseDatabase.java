/*
 * Reads and writes shoe records in the HORSE_SHOE_HORSE table by horse id: an insert that updates
 * on key collision, a single-row lookup, and a delete.
 */
package com.sydalix.core.horse.shoe;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;

import java.util.Optional;

import static com.sydalix.base.database.QueryColumn.column;

public class HorseShoeHorseDatabase {

    private static final String COLUMN_HORSE_ID = "HORSE_ID";
    private static final String COLUMN_SHOE_ID = "SHOE_ID";
    private static final String COLUMN_SHOE_TIME = "SHOE_TIME";
    private static final String COLUMN_SHOE_END_TIME = "SHOE_END_TIME";
    private static final String COLUMN_FITTED_SHOE_COUNT = "FITTED_SHOE_COUNT";

    public void addHorseShoeHorse(int horseId, HorseShoeHorse horseShoeHorse) {
        // On a key collision only SHOE_END_TIME and FITTED_SHOE_COUNT take the new values, each
        // VALUES(col) naming the value this insert tried to write; SHOE_ID and SHOE_TIME keep
        // their stored values.
        Query.insertInto("HORSE_SHOE_HORSE")
                .columns(
                        column(COLUMN_HORSE_ID, horseId),
                        column(COLUMN_SHOE_ID, horseShoeHorse.getShoeId()),
                        column(COLUMN_SHOE_TIME, horseShoeHorse.getShoeTime()),
                        column(COLUMN_SHOE_END_TIME, horseShoeHorse.getShoeEndTime()),
                        column(COLUMN_FITTED_SHOE_COUNT, horseShoeHorse.getFittedShoeCount())
                )
                .onDuplicateKeyUpdate(
                        COLUMN_SHOE_END_TIME + " = VALUES(" + COLUMN_SHOE_END_TIME + ")",
                        COLUMN_FITTED_SHOE_COUNT + " = VALUES(" + COLUMN_FITTED_SHOE_COUNT + ")")
                .execute();
    }

    public Optional<HorseShoeHorse> getShoeForHorse(int horseId) {
        // getSingle yields the mapped row as an Optional, empty when no row matches the horse id.
        return Query.selectAllFrom("HORSE_SHOE_HORSE")
                .where(column(COLUMN_HORSE_ID, horseId))
                .getSingle(this::getFromResultRow);
    }

    private HorseShoeHorse getFromResultRow(ResultRow row) {
        // Columns are read in constructor order: shoe id, start time, end time, fitted count.
        var shoeId = row.getInt(COLUMN_SHOE_ID);
        var shoeTime = row.getLong(COLUMN_SHOE_TIME);
        var shoeEndTime = row.getLong(COLUMN_SHOE_END_TIME);
        var fittedShoeCount = row.getInt(COLUMN_FITTED_SHOE_COUNT);
        return new HorseShoeHorse(shoeId, shoeTime, shoeEndTime, fittedShoeCount);
    }

    public void removeShoeForHorse(int horseId) {
        // Deletes every row for the horse id, leaving no shoe record.
        Query.deleteFrom("HORSE_SHOE_HORSE")
                .where(column(COLUMN_HORSE_ID, horseId))
                .execute();
    }

}
