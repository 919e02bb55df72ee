/*
 * Data loader that asks the global settings repository to load when the PLOT_GLOBAL_SETTINGS load
 * module runs.
 */
package com.sydalix.core.plot.setting;

import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class PlotGlobalSettingsLoadService implements DataLoader {

    @Service
    private PlotGlobalSettingsRepository plotGlobalSettingsRepository;

    @Override
    public void loadData() {
        plotGlobalSettingsRepository.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.PLOT_GLOBAL_SETTINGS;
    }

}
