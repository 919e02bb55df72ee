/*
 * Gives map-style lookup by collectable id over a list of found collectables that it is handed.
 * Each lookup scans that list and wraps a match together with the shared accessor.
 */
package com.sydalix.core.player.collectables;

import com.sydalix.api.common.APIPlayerCollectableDto;
import com.sydalix.api.common.APIPlayerFoundCollectablesDto;
import com.sydalix.common.MapAdapter;
import com.sydalix.core.collectable.Collectable;

import java.util.List;

public class APIPlayerFoundCollectablesDtoImpl extends MapAdapter<Integer, APIPlayerCollectableDto> implements APIPlayerFoundCollectablesDto {
    private final PlayerCollectableAccessor playerCollectableAccessor;
    private final List<Collectable> allFound;

    public APIPlayerFoundCollectablesDtoImpl(PlayerCollectableAccessor playerCollectableAccessor, List<Collectable> allFound) {
        this.playerCollectableAccessor = playerCollectableAccessor;
        this.allFound = allFound;
    }

    @Override
    public APIPlayerCollectableDto get(Object key) {
        // A key that is not an Integer throws ClassCastException, and a null key throws
        // NullPointerException on unboxing.
        int id = (Integer)key;

        // This is a linear scan that takes the first match and builds a new DTO each time. It
        // returns null when no collectable has the id.
        return allFound.stream()
                .filter(c -> c.getId() == id)
                .findFirst()
                .map(value -> new APIPlayerCollectableDtoImpl(value, playerCollectableAccessor))
                .orElse(null);
    }
}
