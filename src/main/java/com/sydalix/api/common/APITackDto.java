/*
 * Describes a piece of tack by its id, name and description.
 */
package com.sydalix.api.common;

public interface APITackDto {
    int getId();
    String getName();
    String getDescription();
}
