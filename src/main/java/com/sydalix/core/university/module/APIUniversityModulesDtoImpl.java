/*
 * Map-style view of modules keyed by identifier string, which looks each module up in the
 * repository on every get instead of storing entries.
 */
package com.sydalix.core.university.module;

import com.sydalix.api.common.APIUniversityModuleDto;
import com.sydalix.api.common.APIUniversityModulesDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;

import java.util.Optional;

public class APIUniversityModulesDtoImpl extends MapAdapter<String, APIUniversityModuleDto>
    implements APIUniversityModulesDto
{

    /**
     * Both collaborators are static injected fields, so every instance shares them.
     */
    @Service private static UniversityModuleRepository universityModuleRepository;
    @Service private static UniversityModuleTransformer universityModuleTransformer;

    /**
     * Calls toString on the key, so a null key throws NullPointerException. An identifier with no
     * matching module returns null, as Map.get does for an absent key. Each hit makes a new DTO
     * wrapper.
     */
    @Override
    public APIUniversityModuleDto get(Object key) {
        Optional<UniversityModule> module = universityModuleRepository.findByIdentifier(key.toString());
        return module.map(universityModuleTransformer::toDto).orElse(null);
    }

}
