/*
 * Two spawn operations the join listener calls: teleport a player to the active spawn, and apply
 * that spawn for respawn.
 */
package com.sydalix.mod.spawn;

import com.sydalix.mod.player.OnlinePlayer;

public interface SpawnService {
    void sendPlayerToSpawn(OnlinePlayer onlinePlayer);
    void setPlayersRespawnOnDeathLocation(OnlinePlayer onlinePlayer);
}
