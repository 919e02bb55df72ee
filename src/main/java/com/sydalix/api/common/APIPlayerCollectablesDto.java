/*
 * Lists a player's collectables, with granting by id, lookup of found ones and group-completion
 * checks.
 */
package com.sydalix.api.common;

import java.util.List;

public interface APIPlayerCollectablesDto extends List<APIPlayerCollectableDto> {
    boolean give(int id);
    APIPlayerFoundCollectablesDto getFound();
    boolean hasCompletedGroup(APICollectableGroupDto group);
}
