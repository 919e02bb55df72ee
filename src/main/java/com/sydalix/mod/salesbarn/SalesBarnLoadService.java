/*
 * Loads data for the SALES_BARN module by reading the stall group, stall and purchase log
 * repositories, then filling empty stalls and rebuilding the chunk index. loadData also respawns
 * every stall horse, while loadStallData alone is what the subsystem runs on load.
 */
package com.sydalix.mod.salesbarn;

import com.sydalix.cdi.Service;
import com.sydalix.core.salesbarn.SalesBarnSession;
import com.sydalix.core.salesbarn.group.SalesBarnStallGroupRepository;
import com.sydalix.core.salesbarn.log.SalesBarnPurchaseLogRepository;
import com.sydalix.core.salesbarn.stall.SalesBarnStallRepository;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class SalesBarnLoadService implements DataLoader {
    @Service
    private SalesBarnStallGroupRepository salesBarnStallGroupRepository;
    @Service
    private SalesBarnStallRepository salesBarnStallRepository;
    @Service
    private SalesBarnPurchaseLogRepository salesBarnPurchaseLogRepository;
    @Service
    private SalesBarnSession salesBarnSession;
    @Service
    private SalesBarnService salesBarnService;

    @Override
    public void loadData() {
        loadStallData();
        salesBarnService.refreshStalls();
    }

    public void loadStallData() {
        salesBarnStallGroupRepository.load();
        salesBarnStallRepository.load();
        salesBarnPurchaseLogRepository.load();

        salesBarnSession.fillEmptyStalls();
        // The chunk index is built by iterating the stall repository, so this call must come after
        // the repository loads above.
        salesBarnService.refreshChunkCache();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.SALES_BARN;
    }
}
