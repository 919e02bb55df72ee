/*
 * Implements the collectable contract in two ways: location lookups go to the injected
 * CollectableSession, and direct grants go to the player's own collectables. Both paths produce a
 * FoundCollectableResponse, which toResponse turns into a localized success message. A
 * CannotGetCollectableException from either path becomes a failure Response that carries the
 * exception.
 */
package com.sydalix.mod.collectable;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.coordinate.BlockCoordinate;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.collectable.CannotGetCollectableException;
import com.sydalix.core.collectable.CollectableSession;
import com.sydalix.core.collectable.FoundCollectableResponse;
import com.sydalix.core.player.ECPlayer;

public class CollectableServiceImpl implements CollectableService {

    @Service
    private CollectableSession collectableSession;

    @Override
    public Response processCollectableAtLocation(ECPlayer player, BlockCoordinate coordinate) {
        try {
            // A present result goes through toResponse; an empty result becomes
            // ResponseFactory.fail() with no argument.
            return collectableSession.processCollectableAtLocation(player, coordinate)
                    .map(this::toResponse)
                    .orElseGet(ResponseFactory::fail);
        } catch (CannotGetCollectableException ex) {
            return ResponseFactory.fail(ex);
        }
    }

    @Override
    public Response processCollectable(ECPlayer player, int collectableId) {
        try {
            FoundCollectableResponse response = player.getCollectables().give(collectableId);
            return toResponse(response);
        } catch (CannotGetCollectableException ex) {
            return ResponseFactory.fail(ex);
        }
    }

    private Response toResponse(FoundCollectableResponse response) {
        // A completed group takes priority: its label is filled with the completed group, and
        // otherwise the generic found label is used.
        if (response.wasGroupCompleted()) {
            return ResponseFactory.success(I18n.getLabel("collectable.group-completed", response .completedGroup()));
        }
        return ResponseFactory.success(I18n.getLabel("collectable.found"));
    }
}
