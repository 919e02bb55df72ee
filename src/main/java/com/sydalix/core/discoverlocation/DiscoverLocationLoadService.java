/*
 * Loads the data for the DISCOVER_LOCATIONS module: each loadData call fills the location
 * repository first and then the player discovery log repository, always in that order.
 */
package com.sydalix.core.discoverlocation;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.discoverlocation.DiscoverLocationLogRepository;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class DiscoverLocationLoadService implements DataLoader {

    @Service
    private DiscoverLocationRepository discoverLocationRepository;
    @Service
    private DiscoverLocationLogRepository discoverLocationLogRepository;

    @Override
    public void loadData() {
        this.discoverLocationRepository.load();
        this.discoverLocationLogRepository.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.DISCOVER_LOCATIONS;
    }
}
