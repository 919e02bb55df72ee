/*
 * Contract for recording that a player found a collectable and querying that history: whether it
 * was found, how often, the newest find time, and the durations since the newest and the first
 * find.
 */
package com.sydalix.core.collectable.log;

import com.sydalix.core.collectable.Collectable;
import com.sydalix.core.player.ECPlayer;

import java.time.Duration;
import java.util.List;
import java.util.Optional;

public interface CollectableLogSession {

    void logCollectableAsFound(Collectable collectable, ECPlayer player);

    Optional<Long> findMostRecentTimePlayerFoundCollectable(ECPlayer player, int collectableId);

    boolean hasPlayerFoundCollectable(ECPlayer player, int collectableId);

    /**
     * In the implementation this is true only when every listed id is among the player's found
     * ids.
     */
    boolean hasPlayerFoundCollectables(ECPlayer player, List<Integer> collectableIds);

    int getTimesPlayerHasFoundCollectable(ECPlayer player, int collectableId);

    Optional<Duration> getDurationSincePlayerFoundCollectable(ECPlayer player, int collectableId);

    Optional<Duration> getDurationSinceFirstFound(ECPlayer player, int collectableId);

    List<Integer> getIdsOfFoundCollectablesForPlayer(ECPlayer player);
}
