/*
 * Starts the plot subsystem: on load it fills the plot repository, then the player access
 * repository, then the global plot settings, in that fixed order, using services injected into its
 * fields.
 */
package com.sydalix.core.plot;

import com.sydalix.cdi.Service;
import com.sydalix.core.plot.access.PlotPlayerAccessRepository;
import com.sydalix.core.plot.setting.PlotGlobalSettingsLoadService;
import com.sydalix.core.system.SubSystem;

public class PlotSystem implements SubSystem {

    @Service
    private PlotRepository plotRepository;
    @Service
    private PlotPlayerAccessRepository plotPlayerAccessRepository;
    @Service
    private PlotGlobalSettingsLoadService plotGlobalSettingsLoadService;

    @Override
    public void onLoad() {
        plotRepository.load();
        plotPlayerAccessRepository.load();
        plotGlobalSettingsLoadService.loadData();
    }
}
