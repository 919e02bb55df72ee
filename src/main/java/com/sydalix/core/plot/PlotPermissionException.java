/*
 * Permission failure from the plot checker; callers can catch it as a PlotException.
 */
package com.sydalix.core.plot;

public class PlotPermissionException extends PlotException {

    public PlotPermissionException(String message) {
        super(message);
    }
}
