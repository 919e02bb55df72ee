/*
 * On subsystem load, asks the injected load service to load the business data.
 */
package com.sydalix.core.business;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class BusinessSystem implements SubSystem {

    @Service
    private BusinessLoadService businessLoadService;

    @Override
    public void onLoad() {
        businessLoadService.loadData();
    }
}
