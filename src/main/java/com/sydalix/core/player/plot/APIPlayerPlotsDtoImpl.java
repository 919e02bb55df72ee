/*
 * Adapts a player's plot accessor to the public API plot view. autoGive asks the accessor to hand
 * out a plot and wraps the result, while getCurrent wraps the accessor's current plot if one is
 * set.
 */
package com.sydalix.core.player.plot;

import com.sydalix.api.common.APIPlayerPlotsDto;
import com.sydalix.api.common.APIPlotDto;
import com.sydalix.core.plot.APIPlotDtoImpl;
import com.sydalix.core.plot.Plot;

public class APIPlayerPlotsDtoImpl implements APIPlayerPlotsDto {

    private final PlayerPlotAccessor playerPlotAccessor;

    public APIPlayerPlotsDtoImpl(PlayerPlotAccessor playerPlotAccessor) {
        this.playerPlotAccessor = playerPlotAccessor;
    }

    @Override
    public APIPlotDto autoGive() {
        Plot plot = playerPlotAccessor.autoGivePlot();
        return new APIPlotDtoImpl(plot);
    }

    @Override
    public APIPlotDto getCurrent() {
        // An unset current plot becomes null rather than an empty wrapper, so API callers must
        // check for null.
        return playerPlotAccessor.getCurrentPlot()
                .map(APIPlotDtoImpl::new)
                .orElse(null);
    }
}
