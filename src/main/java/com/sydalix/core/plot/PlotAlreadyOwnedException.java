/*
 * A plot error whose message is the localized "plot.already-owned" label.
 */
package com.sydalix.core.plot;

import com.sydalix.common.i18n.I18n;

public class PlotAlreadyOwnedException extends PlotException {

    public PlotAlreadyOwnedException() {
        super(I18n.getLabel("plot.already-owned"));
    }

}
