/*
 * Loads the name generator's data during the subsystem's onLoad step.
 */
package com.sydalix.core.namegenerator;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class NameGeneratorSystem implements SubSystem {

    @Service
    private NameGeneratorLoadService nameGeneratorLoadService;

    @Override
    public void onLoad() {
        nameGeneratorLoadService.loadData();
    }

}
