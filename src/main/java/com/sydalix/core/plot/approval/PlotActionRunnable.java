/*
 * Deferred plot action that runs once approvals are complete and may throw PlotException.
 */
package com.sydalix.core.plot.approval;

import com.sydalix.base.response.Response;
import com.sydalix.core.plot.PlotException;

@FunctionalInterface
public interface PlotActionRunnable {

    Response execute()throws PlotException;
}
