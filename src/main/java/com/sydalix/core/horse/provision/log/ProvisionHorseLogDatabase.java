/*
 * Stores and loads the provision-to-horse log rows in the PROVISION_HORSE_LOG table for the
 * repository layer. Inserting a log writes every field except the id. The id the database
 * generates is then written back onto the same log object. Loading reads every row and turns each
 * one into a log through a single row mapper, so any filtering happens later in the repository.
 */
package com.sydalix.core.horse.provision.log;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.common.ProvisionType;

import java.util.List;
import java.util.function.IntConsumer;

public class ProvisionHorseLogDatabase implements RepositoryDatasource<ProvisionHorseLog, Integer> {

    /**
     * COLUMN_ID is used only when reading, because inserts leave the id for the database to
     * generate.
     */
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_PROVISION_ID = "PROVISION_ID";
    private static final String COLUMN_HORSE_ID = "HORSE_ID";
    private static final String COLUMN_TIME_STAMP = "TIME_STAMP";
    private static final String COLUMN_GRAMS = "GRAMS";
    private static final String COLUMN_TYPE = "TYPE";
    private static final String COLUMN_WAS_EXPIRED = "WAS_EXPIRED";
    private static final String COLUMN_WAS_SPOILED = "WAS_SPOILED";


    @Override
    public void create(ProvisionHorseLog provisionHorseLog) {
        // After the insert, the generated key is passed to setId, so the object given in holds its
        // database id once create returns. The cast pins the method reference to an IntConsumer.
        Query.insertInto("PROVISION_HORSE_LOG")
            .columns(QueryColumn.column(COLUMN_PROVISION_ID, provisionHorseLog.getProvisionId()),
                QueryColumn.column(COLUMN_HORSE_ID, provisionHorseLog.getHorseId()),
                QueryColumn.column(COLUMN_TIME_STAMP, provisionHorseLog.getTimeStamp()),
                QueryColumn.column(COLUMN_GRAMS, provisionHorseLog.getGrams()),
                QueryColumn.column(COLUMN_TYPE, provisionHorseLog.getType()),
                QueryColumn.column(COLUMN_WAS_EXPIRED, provisionHorseLog.isWasExpired()),
                QueryColumn.column(COLUMN_WAS_SPOILED, provisionHorseLog.isWasSpoiled()))
            .executeGetGeneratedKey((IntConsumer) provisionHorseLog::setId);
    }


    @Override
    public List<ProvisionHorseLog> retrieveAll() {
        // Every row in the table is loaded, with no filter or ordering. The repository's finders
        // narrow the results afterwards.
        return Query.selectAllFrom("PROVISION_HORSE_LOG")
            .getList(this::getFromResultRow);
    }


    private ProvisionHorseLog getFromResultRow(ResultRow row) {
        int id = row.getInt(COLUMN_ID);
        // The provision id is the only id read with the nullable getter into an Integer, so a log
        // row may have no provision attached. The log id and horse id are read as plain ints.
        Integer provisionId = row.getNullableInt(COLUMN_PROVISION_ID);
        int horseId = row.getInt(COLUMN_HORSE_ID);
        long timeStamp = row.getLong(COLUMN_TIME_STAMP);
        double grams = row.getDouble(COLUMN_GRAMS);
        // The TYPE column is read back as a ProvisionType constant, which matches the enum value
        // written into it by create.
        ProvisionType type = row.getEnum(COLUMN_TYPE, ProvisionType.class);
        boolean wasExpired = row.getBoolean(COLUMN_WAS_EXPIRED);
        boolean wasSpoiled = row.getBoolean(COLUMN_WAS_SPOILED);

        return new ProvisionHorseLog(id, provisionId, horseId, timeStamp, grams, type, wasExpired, wasSpoiled);
    }
}
