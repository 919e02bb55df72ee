/*
 * Describes a shoe by its id, name and description.
 */
package com.sydalix.api.common;

public interface APIShoeDto {
    int getId();
    String getName();
    String getDescription();
}
