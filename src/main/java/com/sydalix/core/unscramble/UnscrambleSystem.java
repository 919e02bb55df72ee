/*
 * Ties the unscramble game to the subsystem lifecycle: loading reads the words, and enabling
 * starts the first round.
 */
package com.sydalix.core.unscramble;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class UnscrambleSystem implements SubSystem {
    
    @Service
    private UnscrambleLoadService unscrambleLoadService;
    @Service
    private UnscrambleSession unscrambleSession;

    @Override
    public void onLoad() {
        unscrambleLoadService.loadData();
    }

    @Override
    public void onEnable() {
        // The session schedules each later round itself.
        unscrambleSession.startRound();
    }

}
