/*
 * Identifies a plot by its integer id and name.
 */
package com.sydalix.api.common;

public interface APIPlotDto {
    int getId();
    String getName();
}
