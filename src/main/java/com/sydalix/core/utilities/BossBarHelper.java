/*
 * Static front for the boss bar service, so code can set or clear one player's boss bar text
 * without injecting the service.
 */
package com.sydalix.core.utilities;

import com.sydalix.cdi.Service;
import com.sydalix.core.bossbar.BossBarService;
import com.sydalix.core.player.ECPlayer;

public class BossBarHelper {
    
    /**
     * This static field must be injected before any helper method is called.
     */
    @Service
    private static BossBarService bossBarService;

    public static void setBossBarText(ECPlayer player, String text) {
        bossBarService.setBossBar(player, text);
    }

    public static void clearBossBar(ECPlayer player) {
        bossBarService.clearBossBar(player);
    }

    private BossBarHelper() {}

}
