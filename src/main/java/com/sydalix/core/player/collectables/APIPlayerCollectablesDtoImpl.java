/*
 * Serves a player's found collectables as a read-only list for the API and also exposes give,
 * group completion and a lookup by id. The found list is loaded from PlayerCollectableAccessor the
 * first time get, size or getFound needs it, and then kept for the life of this object.
 */
package com.sydalix.core.player.collectables;

import com.sydalix.api.common.APICollectableGroupDto;
import com.sydalix.api.common.APIPlayerCollectableDto;
import com.sydalix.api.common.APIPlayerCollectablesDto;
import com.sydalix.api.common.APIPlayerFoundCollectablesDto;
import com.sydalix.core.collectable.CannotGetCollectableException;
import com.sydalix.core.collectable.Collectable;
import com.sydalix.core.collectable.group.APICollectableGroupDtoImpl;
import com.sydalix.core.collectable.group.CollectableGroup;

import java.util.AbstractList;
import java.util.List;

public class APIPlayerCollectablesDtoImpl extends AbstractList<APIPlayerCollectableDto> implements APIPlayerCollectablesDto {
    private final PlayerCollectableAccessor playerCollectableAccessor;
    /**
     * Null means not loaded yet. Once loaded, the list is not reloaded, so a later give does not
     * change size or get on this instance.
     */
    private List<Collectable> allFound = null;

    public APIPlayerCollectablesDtoImpl(PlayerCollectableAccessor playerCollectableAccessor) {
        this.playerCollectableAccessor = playerCollectableAccessor;
    }

    @Override
    public boolean give(int collectableId) {
        try{
            // Any CannotGetCollectableException is caught and turned into a false return, so
            // callers only learn whether the give worked.
            playerCollectableAccessor.give(collectableId);
            return true;
        }
        catch(CannotGetCollectableException e) {

        }

        return false;
    }

    @Override
    public APIPlayerFoundCollectablesDto getFound() {
        ensureAllFoundLoaded();
        // The map view shares the same loaded list instead of querying again.
        return new APIPlayerFoundCollectablesDtoImpl(playerCollectableAccessor, allFound);
    }

    @Override
    public boolean hasCompletedGroup(APICollectableGroupDto group) {
        // The cast assumes the group came from APICollectableGroupDtoImpl; any other
        // implementation throws ClassCastException.
        CollectableGroup g = ((APICollectableGroupDtoImpl)group).getGroup();
        return playerCollectableAccessor.hasCompletedGroup(g);
    }

    @Override
    public APIPlayerCollectableDto get(int index) {
        ensureAllFoundLoaded();
        // An index outside the loaded list throws the list's IndexOutOfBoundsException.
        Collectable collectable = allFound.get(index);
        return new APIPlayerCollectableDtoImpl(collectable, playerCollectableAccessor);
    }

    @Override
    public int size() {
        ensureAllFoundLoaded();
        return allFound.size();
    }

    private void ensureAllFoundLoaded() {
        if(allFound == null) {
            allFound = playerCollectableAccessor.getAllFoundCollectables();
        }
    }
}
