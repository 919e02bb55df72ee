/*
 * Forge event subscriber, registered only on the dedicated server, that keeps the shared
 * PlayerBossBarCache from holding entries for players who have left.
 */
package com.sydalix.mod.bossbar;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class BossBarListener {

    private static final PlayerBossBarCache playerBossBarCache = PlayerBossBarCache.getInstance();

    //Removes the player from the cache when they log out
    @SubscribeEvent
    public static void onPlayerLeave(PlayerEvent.PlayerLoggedOutEvent playerLoggedOutEvent) {
        // BossBarServiceImpl writes entries under getAccountUuid, so this key from m_142081_ must
        // be that same UUID for the entry to go.
        playerBossBarCache.remove(playerLoggedOutEvent.getPlayer().m_142081_());
    }

    /**
     * Only static handlers are used, so the class is never instantiated.
     */
    private BossBarListener() {
    }
}
