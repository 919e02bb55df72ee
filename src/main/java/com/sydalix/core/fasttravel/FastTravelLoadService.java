/*
 * Loads fast-travel points and then groups from their repositories when the FAST_TRAVEL data-load
 * module runs.
 */
package com.sydalix.core.fasttravel;

import com.sydalix.cdi.Service;
import com.sydalix.core.fasttravel.group.FastTravelGroupRepository;
import com.sydalix.core.fasttravel.point.FastTravelPointRepository;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class FastTravelLoadService implements DataLoader {

	@Service
	private FastTravelPointRepository fastTravelPointRepository;
	@Service
	private FastTravelGroupRepository fastTravelGroupRepository;

	@Override
	public void loadData() {
		// The two loads run one after the other on the calling thread, points first.
		fastTravelPointRepository.load();
		fastTravelGroupRepository.load();
	}

	@Override
	public DataLoadModule module() {
		return DataLoadModule.FAST_TRAVEL;
	}
}
