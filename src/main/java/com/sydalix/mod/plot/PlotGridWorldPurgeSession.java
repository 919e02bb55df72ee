/*
 * Contract for deleting the plot-grid region files that no grid plot uses.
 */
package com.sydalix.mod.plot;

public interface PlotGridWorldPurgeSession {
    void purgePlotWorld();
}
