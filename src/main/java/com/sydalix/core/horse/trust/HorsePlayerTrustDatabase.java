/*
 * Maps trust records to the HORSE_PLAYER_TRUST table for the repository. create inserts all three
 * columns, and retrieveAll reads every row into records. update rewrites the points for the row
 * selected by horse and player IDs, and deleteByKey removes by those same IDs. The horse and
 * player columns are the lookup columns in every where clause, matching the key record.
 */
package com.sydalix.core.horse.trust;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

import static com.sydalix.base.database.QueryColumn.column;

public class HorsePlayerTrustDatabase implements RepositoryDatasource<HorsePlayerTrust, HorsePlayerTrustKey> {
    private static final String COLUMN_HORSE_ID = "HORSE_ID";
    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";
    private static final String COLUMN_TRUST_POINTS = "TRUST_POINTS";

    @Override
    public void create(HorsePlayerTrust horsePlayerTrust) {
        Query.insertInto("HORSE_PLAYER_TRUST")
            .columns(
                column(COLUMN_HORSE_ID, horsePlayerTrust.getHorseId()),
                column(COLUMN_PLAYER_ID, horsePlayerTrust.getPlayerId()),
                column(COLUMN_TRUST_POINTS, horsePlayerTrust.getTrustPoints())
            ).execute();
    }

    @Override
    public List<HorsePlayerTrust> retrieveAll() {
        return Query.selectAllFrom("HORSE_PLAYER_TRUST")
            .getList(this::getFromResultRow);
    }

    /**
     * Builds a record from one row through the normal constructor, so the key is rebuilt from the
     * two ID columns.
     */
    private HorsePlayerTrust getFromResultRow(ResultRow row) {
        int horseId = row.getInt(COLUMN_HORSE_ID);
        int playerId = row.getInt(COLUMN_PLAYER_ID);
        int trustPoints = row.getInt(COLUMN_TRUST_POINTS);

        return new HorsePlayerTrust(horseId, playerId, trustPoints);
    }

    @Override
    public void update(HorsePlayerTrust horsePlayerTrust) {
        // Only the points column is written; the IDs are never changed because they form the key
        // and select the row.
        Query.update("HORSE_PLAYER_TRUST")
            .set(column(COLUMN_TRUST_POINTS, horsePlayerTrust.getTrustPoints()))
            .where(
                column(COLUMN_HORSE_ID, horsePlayerTrust.getHorseId()),
                column(COLUMN_PLAYER_ID, horsePlayerTrust.getPlayerId())
            ).execute();
    }

    @Override
    public void deleteByKey(HorsePlayerTrustKey horsePlayerTrustKey) {
        Query.deleteFrom("HORSE_PLAYER_TRUST")
            .where(
                column(COLUMN_HORSE_ID, horsePlayerTrustKey.horseId()),
                column(COLUMN_PLAYER_ID, horsePlayerTrustKey.playerId())
            ).execute();
    }
}
