/*
 * Stores and loads horse medicine log records in the HORSE_MEDICINE_LOG table for the repository
 * layer. create inserts the horse id, medicine id, time stamp and amount, then writes the key the
 * database generates back onto the same object through setId. retrieveAll selects every row and
 * maps each one through getFromResultRow, which reads the same column names back, plus ID.
 */
package com.sydalix.core.horse.medicine.log;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.QueryColumn;
import com.sydalix.base.database.ResultRow;
import com.sydalix.base.repository.RepositoryDatasource;

import java.util.List;
import java.util.function.IntConsumer;

public class HorseMedicineLogDatabase implements RepositoryDatasource<HorseMedicineLog, Integer> {

	private static final String COLUMN_ID = "ID";
	private static final String COLUMN_HORSE_ID = "HORSE_ID";
	private static final String COLUMN_MEDICINE_ID = "MEDICINE_ID";
	private static final String COLUMN_TIME_STAMP = "TIME_STAMP";
	private static final String COLUMN_AMOUNT = "AMOUNT";

	@Override
	public void create(HorseMedicineLog horseMedicineLog) {
		// ID is not part of the insert, so the passed object only gets its id once the generated
		// key comes back; before create returns, getId does not reflect the stored row.
		Query.insertInto("HORSE_MEDICINE_LOG")
			.columns(
				QueryColumn.column(COLUMN_HORSE_ID, horseMedicineLog.getHorseId()),
				QueryColumn.column(COLUMN_MEDICINE_ID, horseMedicineLog.getMedicineId()),
				QueryColumn.column(COLUMN_TIME_STAMP, horseMedicineLog.getTimeStamp()),
				QueryColumn.column(COLUMN_AMOUNT, horseMedicineLog.getAmount())
			)
			.executeGetGeneratedKey((IntConsumer) horseMedicineLog::setId);
	}

	@Override
	public List<HorseMedicineLog> retrieveAll() {
		return Query.selectAllFrom("HORSE_MEDICINE_LOG").getList(this::getFromResultRow);
	}

	private HorseMedicineLog getFromResultRow(ResultRow row) {
		int id = row.getInt(COLUMN_ID);
		int horseId = row.getInt(COLUMN_HORSE_ID);
		int medicineId = row.getInt(COLUMN_MEDICINE_ID);
		// The time stamp is read as a long, matching the long cutoff that the repository compares
		// it against.
		long timeStamp = row.getLong(COLUMN_TIME_STAMP);
		int amount = row.getInt(COLUMN_AMOUNT);
		return new HorseMedicineLog(id, horseId, medicineId, timeStamp, amount);
	}

}
