/*
 * Job definition with a numeric id, a name and a string identifier.
 */
package com.sydalix.api.common;

public interface APIJobDto {
    int getId();
    String getName();
    String getIdentifier();
}
