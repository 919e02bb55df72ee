/*
 * Discipline definition made of id, name, identifier and description.
 */
package com.sydalix.api.common;

public interface APIDisciplineDto {
    int getId();
    String getName();
    String getIdentifier();
    String getDescription();
}
