/*
 * Assigns a plot to a player automatically or returns their current plot.
 */
package com.sydalix.api.common;

public interface APIPlayerPlotsDto {
    APIPlotDto autoGive();
    APIPlotDto getCurrent();
}
