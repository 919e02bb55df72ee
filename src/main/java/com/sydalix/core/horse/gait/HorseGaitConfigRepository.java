/*
 * Feeds gait configs to the generic repository from the database datasource. Once they load, it
 * attaches each config to the Gait constant it names, so the sub-gait getters can reach it.
 */
package com.sydalix.core.horse.gait;

import com.sydalix.base.repository.Repository;
import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;

import java.util.List;

public class HorseGaitConfigRepository extends Repository<HorseGaitConfig, Integer>
{
	@Service
	private HorseGaitConfigDatabase horseGaitConfigDatabase;

	@Override
	protected RepositoryDatasource<HorseGaitConfig, Integer> getDatasource()
	{
		return horseGaitConfigDatabase;
	}

	@Override
	protected void onLoad(List<HorseGaitConfig> data)
	{
		for (HorseGaitConfig item : data)
		{
			item.getIdentifier().setConfig(item);
		}
	}
}
