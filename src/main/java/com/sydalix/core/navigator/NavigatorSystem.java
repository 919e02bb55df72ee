/*
 * Loads navigator data in the subsystem's onEnable step, not in onLoad.
 */
package com.sydalix.core.navigator;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class NavigatorSystem implements SubSystem {

    @Service
    private NavigatorLoadService navigatorLoadService;

    @Override
    public void onEnable() {
        navigatorLoadService.loadData();
    }

}
