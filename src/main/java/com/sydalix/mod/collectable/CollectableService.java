/*
 * Contract for awarding collectables to a player, either by the block coordinate where one sits or
 * directly by its numeric id, each returning a Response to show.
 */
package com.sydalix.mod.collectable;

import com.sydalix.base.response.Response;
import com.sydalix.common.coordinate.BlockCoordinate;
import com.sydalix.core.player.ECPlayer;

public interface CollectableService {
    Response processCollectableAtLocation(ECPlayer player, BlockCoordinate coordinate);

    Response processCollectable(ECPlayer player, int collectableId);
}
