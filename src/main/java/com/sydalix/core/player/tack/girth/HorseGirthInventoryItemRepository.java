/*
 * Girth inventory repository whose only specialisation is its data source, the injected girth
 * database returned by getDatasource.
 */
package com.sydalix.core.player.tack.girth;

import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.tack.TackInventoryItemRepository;

import java.util.UUID;

public class HorseGirthInventoryItemRepository extends TackInventoryItemRepository<HorseGirthInventoryItem>
{
	@Service
	private HorseGirthInventoryItemDatabase horseGirthInventoryItemDatabase;
	
	@Override
	protected RepositoryDatasource<HorseGirthInventoryItem, UUID> getDatasource()
	{
		return horseGirthInventoryItemDatabase;
	}
}
