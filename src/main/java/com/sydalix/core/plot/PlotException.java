/*
 * Checked exception for plot operations, built from a message or a wrapped cause.
 */
package com.sydalix.core.plot;

public class PlotException extends Exception {

    public PlotException(String message) {
        super(message);
    }

    public PlotException(Throwable cause) {
        super(cause);
    }

}
