/*
 * Identifies a rank by its integer id and name.
 */
package com.sydalix.api.common;

public interface APIRankDto {
    int getId();
    String getName();
}
