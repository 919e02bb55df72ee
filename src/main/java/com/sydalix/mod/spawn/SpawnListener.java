/*
 * Reacts to each player join on the dedicated server. A first-time player is moved to the active
 * spawn point, then every joining player gets that spawn applied through the injected spawn
 * service.
 */
package com.sydalix.mod.spawn;

import com.sydalix.cdi.Service;
import com.sydalix.mod.player.ECPlayerJoinEvent;
import com.sydalix.mod.player.OnlinePlayer;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.DEDICATED_SERVER)
public class SpawnListener {

    @Service
    private static SpawnService spawnService;

    @SubscribeEvent
    public static void sendPlayerToActiveSpawn(ECPlayerJoinEvent event) {
        if (event.isNewPlayer()) {
            OnlinePlayer onlinePlayer = event.getPlayer().require(OnlinePlayer.class);
            spawnService.sendPlayerToSpawn(onlinePlayer);
        }

        // This runs for returning players too, so each join applies the currently active spawn.
        // For new players it comes after the teleport.
        spawnService.setPlayersRespawnOnDeathLocation(event.getPlayer());
    }

    private SpawnListener() {
    }
}
