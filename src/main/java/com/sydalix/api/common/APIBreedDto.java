/*
 * Breed definition made of id, identifier, name and description.
 */
package com.sydalix.api.common;

public interface APIBreedDto {
    int getId();
    String getIdentifier();
    String getName();
    String getDescription();
}
