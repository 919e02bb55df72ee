/*
 * Contract for the NPC lifecycle used across this package. NPCListener calls it to spawn main NPCs
 * in loaded chunks, to despawn NPC entities and NPC horses, and to apply per-player temp, reset,
 * waypoint, follow and teleport changes. NPCLoadService calls refreshAllNPCs or
 * refreshNPCChunkCache after reloading NPC data.
 */
package com.sydalix.mod.npc;

import com.sydalix.base.ClickType;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.core.npc.NPC;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.client.ECNpc;
import com.sydalix.mod.player.OnlinePlayer;

import java.time.Duration;

public interface NPCSession {

    void npcInteracted(OnlinePlayer onlinePlayer, NPC npc, ClickType clickType);

    /**
     * NPCListener calls this from an async task, only for main NPCs that are not already active.
     */
    void spawnMainNPC(NPC npc);

    void setTempNPCsForPlayer(ECPlayer player);

    void spawnPlayerOnlyNPC(NPC npc, ECPlayer player, DirectionalCoordinate coordinate);

    void resetNPCsForPlayer(ECPlayer player);

    /**
     * Receives both EntityNPC entities and NPC-tagged EntityHorse entities from NPCListener's
     * chunk clearing.
     */
    void deSpawnNPC(ECNpc npc);

    void refreshAllNPCs();

    void refreshNPCChunkCache();

    /**
     * NPCListener passes every field of an NPCWaypointSetEvent here in this exact order: the
     * waypoint and speed, then the minimum-distance group, then the maximum-distance group. Each
     * group is a distance, an initial action, a time limit and an action.
     */
    void setWaypointForNpc(NPC npc, ECPlayer player, Coordinate waypoint, double speed, Runnable onReachAction,
                           Integer minimumDistance, Runnable minimumDistanceInitialAction,
                           Duration minimumDistanceTimeLimit, Runnable onMinimumDistanceAction,
                           Integer maximumDistance, Runnable maximumDistanceInitialAction,
                           Duration maximumDistanceTimeLimit, Runnable onMaximumDistanceAction);

    void setNpcFollowPlayer(NPC npc, ECPlayer player, double speed);

    void stopNpcFollowPlayer(NPC npc, ECPlayer player);

}
