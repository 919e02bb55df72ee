/*
 * Presents one collectable together with the current player's find statistics through the API
 * type. Every getter asks PlayerCollectableAccessor again by collectable id, so the values reflect
 * the log at the time of the call and are never cached here.
 */
package com.sydalix.core.player.collectables;

import com.sydalix.api.common.APICollectableDto;
import com.sydalix.api.common.APIDurationDto;
import com.sydalix.api.common.APIPlayerCollectableDto;
import com.sydalix.core.collectable.APICollectableDtoImpl;
import com.sydalix.core.collectable.Collectable;

import java.time.Duration;
import java.util.Optional;

public class APIPlayerCollectableDtoImpl implements APIPlayerCollectableDto {
    private final Collectable collectable;
    private final PlayerCollectableAccessor playerCollectableAccessor;

    public APIPlayerCollectableDtoImpl(Collectable collectable, PlayerCollectableAccessor playerCollectableAccessor) {
        this.collectable = collectable;
        this.playerCollectableAccessor = playerCollectableAccessor;
    }

    @Override
    public APICollectableDto getCollectable() {
        // A new wrapper is built on every call.
        return new APICollectableDtoImpl(collectable);
    }

    @Override
    public int getTimesFound() {
        return playerCollectableAccessor.getTimesCollectableFound(collectable.getId());
    }

    @Override
    public APIDurationDto getDurationSinceLastFound() {
        Optional<Duration> duration = playerCollectableAccessor.getDurationSinceLastFound(collectable.getId());
        // An empty duration becomes null, which is what the API getter returns when the session
        // reports no duration.
        return duration.map(APIDurationDto::new).orElse(null);
    }

    @Override
    public APIDurationDto getDurationSinceFirstFound() {
        Optional<Duration> duration = playerCollectableAccessor.getDurationSinceFirstFound(collectable.getId());
        // Same mapping as the last-found getter, but for the first recorded find.
        return duration.map(APIDurationDto::new).orElse(null);
    }
}
