/*
 * Contract for resetting the terrain of every area in a grid plot.
 */
package com.sydalix.mod.plot;

import com.sydalix.core.plot.GridPlot;

public interface PlotGridResetSession {
    void resetPlot(GridPlot plot);
}
