/*
 * Presents the disciplines as a map keyed by identifier and resolves each lookup against the
 * repository at call time.
 */
package com.sydalix.core.discipline;

import com.sydalix.api.common.APIDisciplineDto;
import com.sydalix.api.common.APIDisciplinesDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;

import java.util.Optional;

public class APIDisciplinesDtoImpl extends MapAdapter<String, APIDisciplineDto> implements APIDisciplinesDto {
    @Service
    private static DisciplineRepository disciplineRepository;

    @Service
    private static DisciplineTransformer disciplineTransformer;

    @Override
    public APIDisciplineDto get(Object key) {
        Optional<Discipline> discipline = disciplineRepository.findByIdentifier(key.toString());
        return discipline
                .map(disciplineTransformer::toDto)
                .orElse(null);
    }
}
