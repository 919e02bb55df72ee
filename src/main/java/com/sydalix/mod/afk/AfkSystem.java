/*
 * Ties the shared AfkTimer to the SubSystem lifecycle, starting it on enable and stopping it on
 * disable.
 */
package com.sydalix.mod.afk;

import com.sydalix.core.player.afk.AfkTimer;
import com.sydalix.core.system.SubSystem;

public class AfkSystem implements SubSystem {

    private final AfkTimer afkTimer = AfkTimer.getInstance();

    @Override
    public void onEnable() {
        afkTimer.start();
    }

    @Override
    public void onDisable() {
        afkTimer.stop();
    }
}
