/*
 * Acts as the data loader for the HORSE_GAIT module. Running it loads the gait config repository,
 * which fills in each Gait constant's config.
 */
package com.sydalix.core.horse.gait;

import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class HorseGaitLoadService implements DataLoader
{
	@Service
	private HorseGaitConfigRepository horseGaitConfigRepository;

	@Override
	public void loadData()
	{
		horseGaitConfigRepository.load();
	}

	@Override
	public DataLoadModule module()
	{
		return DataLoadModule.HORSE_GAIT;
	}
}
