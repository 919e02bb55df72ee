/*
 * Lists a player's horses, with queries for living horses, lookup by name and checks on whether a
 * name is used.
 */
package com.sydalix.api.common;

import java.util.List;

// List<APIHorseDto>
public interface APIPlayerHorsesDto extends List<APIHorseDto> {
    List<APIHorseDto> getLiving();
    Integer getLivingCount();
    APIHorseDto findByName(String name);
    boolean isNameUsed(String name);
}
