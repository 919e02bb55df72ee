/*
 * Character profile definition made of id, identifier, name and description.
 */
package com.sydalix.api.common;

public interface APICharacterProfileDto {
    int getId();
    String getIdentifier();
    String getName();
    String getDescription();
}
