package com.sydalix.core.fasttravel;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

/**
 * Loads fast travel data when the subsystem loads.
 */
public class FastTravelSystem implements SubSystem {

	@Service
	private FastTravelLoadService fastTravelLoadService;

	@Override
	public void onLoad() {
		fastTravelLoadService.loadData();
	}
}
