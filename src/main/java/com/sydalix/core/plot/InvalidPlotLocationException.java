/*
 * A plot error whose message is the localized "plot.invalid-plot-location" label.
 */
package com.sydalix.core.plot;

import com.sydalix.common.i18n.I18n;

public class InvalidPlotLocationException extends PlotException {

    public InvalidPlotLocationException() {
        super(I18n.getLabel("plot.invalid-plot-location"));
    }

}
