/*
 * Subsystem hook that loads both blood repositories through the blood load service when the
 * subsystem loads.
 */
package com.sydalix.core.blood;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class BloodSystem implements SubSystem {
    @Service
    private BloodLoadService bloodLoadService;

    @Override
    public void onLoad() {
        bloodLoadService.loadData();
    }
}
