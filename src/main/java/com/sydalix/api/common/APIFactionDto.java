/*
 * Faction definition: id, name, description, chat tag and colour.
 */
package com.sydalix.api.common;

public interface APIFactionDto {
    int getId();
    String getName();
    String getDescription();
    String getChatTag();
    APIColorDto getColor();
}
