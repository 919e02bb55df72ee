/*
 * Cinch inventory repository whose only specialisation is its data source, the injected cinch
 * database returned by getDatasource.
 */
package com.sydalix.core.player.tack.cinch;

import com.sydalix.base.repository.RepositoryDatasource;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.tack.TackInventoryItemRepository;

import java.util.UUID;

public class HorseCinchInventoryItemRepository extends TackInventoryItemRepository<HorseCinchInventoryItem>
{
	@Service
	private HorseCinchInventoryItemDatabase cinchInventoryItemDatabase;
	
	@Override
	protected RepositoryDatasource<HorseCinchInventoryItem, UUID> getDatasource()
	{
		return cinchInventoryItemDatabase;
	}
}
