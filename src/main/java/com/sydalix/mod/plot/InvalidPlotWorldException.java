/*
 * Plot error whose localized message tells the player they must be in a plot world.
 */
package com.sydalix.mod.plot;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.plot.PlotException;

public class InvalidPlotWorldException extends PlotException {
    public InvalidPlotWorldException() {
        super(I18n.getLabel("plot.must-be-in-plot-world"));
    }
}
