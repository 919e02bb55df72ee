/*
 * Subsystem hook that, on load, reads stall data and rebuilds the chunk index without respawning
 * horses.
 */
package com.sydalix.mod.salesbarn;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class SalesBarnSystem implements SubSystem {
    @Service
    private SalesBarnLoadService salesBarnLoadService;

    @Override
    public void onLoad() {
        salesBarnLoadService.loadStallData();
    }
}
