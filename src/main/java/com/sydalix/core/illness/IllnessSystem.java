/*
 * Illness subsystem whose load step asks the illness load service to load its data.
 */
package com.sydalix.core.illness;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class IllnessSystem implements SubSystem{

    @Service private IllnessLoadService illnessLoadService;

    @Override
    public void onLoad() {
        illnessLoadService.loadData();
    }
}
