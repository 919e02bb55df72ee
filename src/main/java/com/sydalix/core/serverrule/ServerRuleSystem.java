/*
 * Subsystem hook that loads server rules through the load service when the system loads.
 */
package com.sydalix.core.serverrule;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class ServerRuleSystem implements SubSystem {

    @Service
    private ServerRuleLoadService serverRuleLoadService;

    @Override
    public void onLoad() {
        serverRuleLoadService.loadData();
    }

}
