/*
 * Declares player-facing collectable operations: handling a collectable found at a block location
 * or given directly, either of which may throw CannotGetCollectableException, plus group
 * completion checks, per-group progress and the list of found collectables.
 */
package com.sydalix.core.collectable;

import com.sydalix.common.coordinate.BlockCoordinate;
import com.sydalix.core.collectable.group.CollectableGroup;
import com.sydalix.core.player.ECPlayer;

import java.util.List;
import java.util.Optional;

public interface CollectableSession {

    Optional<FoundCollectableResponse> processCollectableAtLocation(ECPlayer accessor, BlockCoordinate location) throws CannotGetCollectableException;
    FoundCollectableResponse processCollectable(ECPlayer accessor, Collectable collectable) throws CannotGetCollectableException;
    boolean hasPlayerCompletedGroup(ECPlayer accessor, CollectableGroup group);
    CollectableGroupPlayerInfo retrieveGroupInfoForPlayer(int groupId, ECPlayer targetPlayer);
    List<Collectable> retrieveAllFoundCollectables(ECPlayer targetPlayer);

}
