/*
 * Converts Discipline objects to API DTOs by wrapping each one in an APIDisciplineDtoImpl;
 * toDtoList keeps the input order and returns an unmodifiable list from Stream.toList.
 */
package com.sydalix.core.discipline;

import com.sydalix.api.common.APIDisciplineDto;

import java.util.List;

public class DisciplineTransformer {

    public List<APIDisciplineDto> toDtoList(List<Discipline> disciplines) {
        return disciplines.stream()
                .map(this::toDto)
                .toList();
    }

    public APIDisciplineDto toDto(Discipline discipline) {
        return new APIDisciplineDtoImpl(discipline);
    }
}
