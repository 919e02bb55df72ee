/*
 * Subsystem whose load step fills the warp repository through WarpLoadService.
 */
package com.sydalix.core.warp;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class WarpSystem implements SubSystem {

    @Service private WarpLoadService warpLoadService;

    @Override
    public void onLoad() {
        warpLoadService.loadData();
    }

}
