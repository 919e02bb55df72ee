/*
 * Contract for fetching one numbered page of a plot's access entries.
 */
package com.sydalix.mod.plot;

public interface PlotAccessPageService {
    PlotAccessPage retrieveAccessPage(int plotId, int pageNumber);
}
