/*
 * NPC with a numeric id, a name and a linked character profile.
 */
package com.sydalix.api.common;

public interface APINpcDto {
    int getId();
    String getName();

    APICharacterProfileDto getCharacter();
}
