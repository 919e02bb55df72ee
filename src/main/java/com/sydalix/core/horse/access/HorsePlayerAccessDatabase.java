/*
 * Persists horse-to-player access entries in the HORSE_PLAYER_ACCESS table: create inserts one row
 * per entry, retrieveAll reads every row back through getFromResultRow, and deleteByKey removes
 * rows matching a HorsePlayerAccessKey.
 */
package com.sydalix.core.horse.access;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;

public class HorsePlayerAccessDatabase implements RepositoryDatasource<HorsePlayerAccess, HorsePlayerAccessKey> {

	/**
	 * Column names are shared by the insert, the row mapper and the delete, so renaming one must
	 * still match the table.
	 */
	private static final String COLUMN_HORSE_ID = "HORSE_ID";
	private static final String COLUMN_PLAYER_ID = "PLAYER_ID";
	private static final String COLUMN_ACCESS_TIME_STAMP = "ACCESS_TIME_STAMP";

	@Override
	public void create(HorsePlayerAccess access) {
		Query.insertInto("HORSE_PLAYER_ACCESS")
				.columns(
						QueryColumn.column(COLUMN_HORSE_ID, access.getHorseId()),
						QueryColumn.column(COLUMN_PLAYER_ID, access.getPlayerId()),
						QueryColumn.column(COLUMN_ACCESS_TIME_STAMP, access.getAccessTimeStamp())
				).execute();
	}

	@Override
	public List<HorsePlayerAccess> retrieveAll() {
		return Query.selectAllFrom("HORSE_PLAYER_ACCESS").getList(this::getFromResultRow);
	}

	/**
	 * Rebuilds an entry from one row, reading both ids as int and the time stamp as long.
	 */
	private HorsePlayerAccess getFromResultRow(ResultRow row) {
		var horseId = row.getInt(COLUMN_HORSE_ID);
		var playerId = row.getInt(COLUMN_PLAYER_ID);
		var accessTimeStamp = row.getLong(COLUMN_ACCESS_TIME_STAMP);

		return new HorsePlayerAccess(horseId, playerId, accessTimeStamp);
	}

	@Override
	public void deleteByKey(HorsePlayerAccessKey horsePlayerAccessKey) {
		// Filters on both the horse id and the player id of the key, so only that pairing is
		// targeted.
		Query.deleteFrom("HORSE_PLAYER_ACCESS").where(
				QueryColumn.column(COLUMN_HORSE_ID, horsePlayerAccessKey.horseId()),
				QueryColumn.column(COLUMN_PLAYER_ID, horsePlayerAccessKey.playerId())).execute();
	}

}
