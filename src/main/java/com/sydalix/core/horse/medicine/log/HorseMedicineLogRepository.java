/*
 * Gives the generic repository the medicine log database as its datasource, and adds a lookup for
 * one horse's logs of one medicine.
 */
package com.sydalix.core.horse.medicine.log;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;

public class HorseMedicineLogRepository extends Repository<HorseMedicineLog, Integer> {

	@Service
	private HorseMedicineLogDatabase horseMedicineLogDatabase;

	@Override
	protected RepositoryDatasource<HorseMedicineLog, Integer> getDatasource() {
		return horseMedicineLogDatabase;
	}

	/**
	 * The time test is inclusive, so a log whose time stamp equals time passes it.
	 */
	public List<HorseMedicineLog> findByHorseAndMedicineSinceTime(int horseId, int medicineId, long time) {
		return findListByPredicates(
			m -> m.getHorseId() == horseId,
			m -> m.getMedicineId() == medicineId,
			m -> m.getTimeStamp() >= time
		);
	}

}
