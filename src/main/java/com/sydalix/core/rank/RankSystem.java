/*
 * Subsystem that loads the ranks into their repository through RankLoadService when the system
 * loads.
 */
package com.sydalix.core.rank;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class RankSystem implements SubSystem {

    @Service
    private RankLoadService rankLoadService;

    @Override
    public void onLoad() {
        rankLoadService.loadData();
    }
}
