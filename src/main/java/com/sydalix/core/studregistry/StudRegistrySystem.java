/*
 * Subsystem hook that loads stud registry data in the load phase, which the controller finishes
 * for every subsystem before enabling any.
 */
package com.sydalix.core.studregistry;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class StudRegistrySystem implements SubSystem {

    @Service
    private StudRegistryLoadService studRegistryLoadService;

    @Override
    public void onLoad() {
        studRegistryLoadService.loadData();
    }

}
