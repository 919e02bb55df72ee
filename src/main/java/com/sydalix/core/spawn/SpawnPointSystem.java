/*
 * Subsystem whose load step runs the spawn point loader, filling SpawnPointHolder when the
 * subsystem loads.
 */
package com.sydalix.core.spawn;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class SpawnPointSystem implements SubSystem {

    @Service
    private SpawnPointLoadService spawnPointLoadService;

    @Override
    public void onLoad() {
        spawnPointLoadService.loadData();
    }
}
