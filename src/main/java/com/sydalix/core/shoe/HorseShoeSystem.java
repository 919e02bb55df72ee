/*
 * Subsystem hook that loads horse shoes when the system loads.
 */
package com.sydalix.core.shoe;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class HorseShoeSystem implements SubSystem {

    @Service
    private HorseShoeLoadService horseShoeLoadService;

    @Override
    public void onLoad() {
        horseShoeLoadService.loadData();
    }

}
