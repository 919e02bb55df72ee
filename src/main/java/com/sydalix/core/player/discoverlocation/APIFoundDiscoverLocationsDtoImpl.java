/*
 * Exposes the locations a player has found as a read-only map view. A lookup resolves its key,
 * which may be a location DTO, a numeric id or a string identifier, to a DiscoverLocation. It then
 * asks the player's accessor whether that location was found and returns a new DTO only in that
 * case.
 */
package com.sydalix.core.player.discoverlocation;

import com.sydalix.api.common.APIDiscoverLocationDto;
import com.sydalix.api.common.APIFoundDiscoverLocationsDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;
import com.sydalix.core.discoverlocation.APIDiscoverLocationDtoImpl;
import com.sydalix.core.discoverlocation.DiscoverLocation;
import com.sydalix.core.discoverlocation.DiscoverLocationRepository;

public class APIFoundDiscoverLocationsDtoImpl extends MapAdapter<APIDiscoverLocationDto, APIDiscoverLocationDto> implements APIFoundDiscoverLocationsDto {

    private final PlayerDiscoverLocationAccessor playerDiscoverLocationAccessor;

    @Service
    private static DiscoverLocationRepository discoverLocationRepository;

    public APIFoundDiscoverLocationsDtoImpl(PlayerDiscoverLocationAccessor playerDiscoverLocationAccessor) {
        this.playerDiscoverLocationAccessor = playerDiscoverLocationAccessor;
    }

    /**
     * Returns null, as a map does for an absent key, when the player has not found the location.
     */
    @Override
    public APIDiscoverLocationDto get(Object key) {
        DiscoverLocation discoverLocation = getFromKey(key);
        if (playerDiscoverLocationAccessor.hasPlayerFoundLocation(discoverLocation.getId())) {
            return new APIDiscoverLocationDtoImpl(discoverLocation);
        }
        return null;
    }

    /**
     * A string key with no matching identifier throws NoSuchElementException from orElseThrow, and
     * any other key type throws IllegalArgumentException.
     */
    private DiscoverLocation getFromKey(Object key) {
        if (key instanceof APIDiscoverLocationDtoImpl dto) {
            return dto.getDiscoverLocation();
        }
        else if (key instanceof Integer id) {
            return discoverLocationRepository.findByKey(id);
        }
        else if (key instanceof String identifier) {
            return discoverLocationRepository.findByIdentifier(identifier).orElseThrow();
        }
        throw new IllegalArgumentException("Invalid DTO");
    }
}
