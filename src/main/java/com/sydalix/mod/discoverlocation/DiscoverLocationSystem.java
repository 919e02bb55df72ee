/*
 * A subsystem whose load step makes the discover-location load service load its data.
 */
package com.sydalix.mod.discoverlocation;

import com.sydalix.cdi.Service;
import com.sydalix.core.discoverlocation.DiscoverLocationLoadService;
import com.sydalix.core.system.SubSystem;

public class DiscoverLocationSystem implements SubSystem {

    @Service
    private DiscoverLocationLoadService discoverLocationLoadService;

    @Override
    public void onLoad() {
        discoverLocationLoadService.loadData();
    }

}
