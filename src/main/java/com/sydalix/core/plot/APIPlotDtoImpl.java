/*
 * Wraps a Plot for API use and reads the id and name from it on each call. Its string form is just
 * the plot name.
 */
package com.sydalix.core.plot;

import com.sydalix.api.common.APIPlotDto;

public class APIPlotDtoImpl implements APIPlotDto {

    private final Plot plot;

    public APIPlotDtoImpl(Plot plot) {
        this.plot = plot;
    }

    @Override
    public int getId() {
        return plot.getId();
    }

    @Override
    public String getName() {
        return plot.getName();
    }

    @Override
    public String toString() {
        return getName();
    }
}
