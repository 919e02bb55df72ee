/*
 * Plugs faction loading into the data-load framework under the FACTIONS module by asking the
 * repository to load from its datasource.
 */
package com.sydalix.core.faction;

import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class FactionLoadService implements DataLoader {

	@Service
	private FactionRepository factionRepository;

	@Override
	public void loadData() {
		factionRepository.load();
	}

	@Override
	public DataLoadModule module() {
		return DataLoadModule.FACTIONS;
	}
}
