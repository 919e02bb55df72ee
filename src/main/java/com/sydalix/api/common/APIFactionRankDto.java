/*
 * Faction rank definition, made of a numeric id, a name and a description.
 */
package com.sydalix.api.common;

public interface APIFactionRankDto {
    int getId();
    String getName();
    String getDescription();
}
