/*
 * Subsystem whose load step fills the game announcement repository through the load service.
 */
package com.sydalix.core.gameannouncement;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class GameAnnouncementSystem implements SubSystem {

    @Service
    private GameAnnouncementLoadService gameAnnouncementLoadService;

    @Override
    public void onLoad() {
        gameAnnouncementLoadService.loadData();
    }
}
