/*
 * Basic item definition: numeric id, name, string identifier and description.
 */
package com.sydalix.api.common;

/**
 * Represents item.
 */
public interface APIItemDto {
    int getId();
    String getName();
    String getIdentifier();
    String getDescription();
}
