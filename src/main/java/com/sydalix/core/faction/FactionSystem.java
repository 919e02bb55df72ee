/*
 * Loads faction data when the subsystem loads, by delegating to FactionLoadService.
 */
package com.sydalix.core.faction;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class FactionSystem implements SubSystem {

	@Service
	private FactionLoadService factionLoadService;

	@Override
	public void onLoad() {
		factionLoadService.loadData();
	}
}
