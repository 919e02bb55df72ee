/*
 * Serves as the API view of one player's discover locations. Each getFound call builds a new
 * found-locations view over the same accessor, so every lookup asks the accessor at the moment it
 * runs.
 */
package com.sydalix.core.player.discoverlocation;

import com.sydalix.api.common.APIFoundDiscoverLocationsDto;
import com.sydalix.api.common.APIPlayerDiscoverLocationsDto;

public class APIPlayerDiscoverLocationsDtoImpl implements APIPlayerDiscoverLocationsDto {

    private final PlayerDiscoverLocationAccessor playerDiscoverLocationAccessor;

    public APIPlayerDiscoverLocationsDtoImpl(PlayerDiscoverLocationAccessor playerDiscoverLocationAccessor) {
        this.playerDiscoverLocationAccessor = playerDiscoverLocationAccessor;
    }

    @Override
    public APIFoundDiscoverLocationsDto getFound() {
        return new APIFoundDiscoverLocationsDtoImpl(playerDiscoverLocationAccessor);
    }
}
