/*
 * Subsystem whose load step runs the horse attribute load service, filling the horse attribute
 * repository.
 */
package com.sydalix.core.attribute.horse;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class HorseAttributeSystem implements SubSystem {

    @Service
    private HorseAttributeLoadService horseAttributeLoadService;

    @Override
    public void onLoad() {
        horseAttributeLoadService.loadData();
    }
}
