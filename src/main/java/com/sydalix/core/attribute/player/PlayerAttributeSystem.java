/*
 * Subsystem whose load step runs the player attribute load service, filling the player attribute
 * repository.
 */
package com.sydalix.core.attribute.player;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class PlayerAttributeSystem implements SubSystem {

    @Service
    private PlayerAttributeLoadService playerAttributeLoadService;

    @Override
    public void onLoad() {
        playerAttributeLoadService.loadData();
    }
}
