/*
 * Map view of collectable groups keyed by identifier: each get queries the repository's identifier
 * index afresh, wraps a match in a DTO, and returns null when nothing matches.
 */
package com.sydalix.core.collectable.group;

import com.sydalix.api.common.APICollectableGroupDto;
import com.sydalix.api.common.APICollectableGroupsDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;

import java.util.Optional;

public class APICollectableGroupsDtoImpl extends MapAdapter<String, APICollectableGroupDto> implements APICollectableGroupsDto {

    @Service
    private static CollectableGroupRepository collectableGroupRepository;

    @Override
    public APICollectableGroupDto get(Object key) {
        // Any key is matched by its toString form, and a null key fails here.
        Optional<CollectableGroup> group = collectableGroupRepository.findByIdentifier(key.toString());
        return group.map(APICollectableGroupDtoImpl::new).orElse(null);
    }

}
