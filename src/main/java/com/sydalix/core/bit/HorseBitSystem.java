/*
 * Subsystem that, on load, has HorseBitLoadService fill the horse bit repository.
 */
package com.sydalix.core.bit;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class HorseBitSystem implements SubSystem {

    @Service
    private HorseBitLoadService horseBitLoadService;

    @Override
    public void onLoad() {
        horseBitLoadService.loadData();
    }

}
