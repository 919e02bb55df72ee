/*
 * Maps HorseBreed objects to and from rows of the HORSE_BREED table, inserting one row per create
 * call and loading every row of the table for retrieveAll. The shared column constants keep the
 * insert and the row reader pointing at the same three columns.
 */
package com.sydalix.core.horse.breed;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class HorseBreedDatabase implements RepositoryDatasource<HorseBreed, HorseBreedKey> {
    private static final String COLUMN_HORSE_ID = "HORSE_ID";
    private static final String COLUMN_BREED_ID = "BREED_ID";
    private static final String COLUMN_PERCENTAGE = "PERCENTAGE";

    @Override
    public void create(HorseBreed horseBreed) {
        Query.insertInto("HORSE_BREED")
                .columns(
                        QueryColumn.column(COLUMN_HORSE_ID, horseBreed.getHorseId()),
                        QueryColumn.column(COLUMN_BREED_ID, horseBreed.getBreedId()),
                        QueryColumn.column(COLUMN_PERCENTAGE, horseBreed.getPercentage()))
                .execute();
    }

    @Override
    public List<HorseBreed> retrieveAll() {
        return Query.selectAllFrom("HORSE_BREED")
                .getList(this::getFromResultRow);
    }

    /**
     * Rebuilds a HorseBreed from one row; the horse and breed ids form its key and the percentage
     * is read as a double.
     */
    private HorseBreed getFromResultRow(ResultRow row) {
        int horseId = row.getInt(COLUMN_HORSE_ID);
        int breedId = row.getInt(COLUMN_BREED_ID);
        double percentage = row.getDouble(COLUMN_PERCENTAGE);

        return new HorseBreed(horseId, breedId, percentage);
    }
}
