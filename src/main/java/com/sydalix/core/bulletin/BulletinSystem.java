/*
 * Subsystem whose onLoad triggers the bulletin data load through BulletinLoadService.
 */
package com.sydalix.core.bulletin;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class BulletinSystem implements SubSystem {
    @Service
    private BulletinLoadService bulletinLoadService;

    @Override
    public void onLoad() {
        this.bulletinLoadService.loadData();
    }
}
