/*
 * Bit definition, made of a numeric id, a name and a description.
 */
package com.sydalix.api.common;

public interface APIBitDto {
    int getId();
    String getName();
    String getDescription();
}
