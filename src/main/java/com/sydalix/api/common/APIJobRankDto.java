/*
 * Job rank reduced to a numeric id and a name.
 */
package com.sydalix.api.common;

public interface APIJobRankDto {
    int getId();
    String getName();
}
