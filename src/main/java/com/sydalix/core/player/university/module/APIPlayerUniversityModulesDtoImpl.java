/*
 * Presents a player's module results as a map keyed by module id, building a fresh per-module view
 * on each get call instead of storing entries.
 */
package com.sydalix.core.player.university.module;

import com.sydalix.api.common.APIPlayerUniversityModuleDto;
import com.sydalix.api.common.APIPlayerUniversityModulesDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;
import com.sydalix.core.player.university.PlayerUniversityAccessor;
import com.sydalix.core.university.module.UniversityModule;
import com.sydalix.core.university.module.UniversityModuleRepository;

public class APIPlayerUniversityModulesDtoImpl extends MapAdapter<Integer, APIPlayerUniversityModuleDto> implements APIPlayerUniversityModulesDto {

    private final PlayerUniversityAccessor playerUniversityAccessor;

    @Service
    private static UniversityModuleRepository universityModuleRepository;

    public APIPlayerUniversityModulesDtoImpl(PlayerUniversityAccessor playerUniversityAccessor) {
        this.playerUniversityAccessor = playerUniversityAccessor;
    }

    @Override
    public APIPlayerUniversityModuleDto get(Object key) {
        // The key must be an Integer: any other type throws ClassCastException, and a null key
        // throws NullPointerException on unboxing. Nothing is cached, so two gets with the same id
        // return distinct objects.
        int id = (Integer) key;
        UniversityModule module = universityModuleRepository.findByKey(id);
        return new APIPlayerUniversityModuleDtoImpl(module, playerUniversityAccessor);
    }

}
