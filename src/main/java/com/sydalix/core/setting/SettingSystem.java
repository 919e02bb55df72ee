/*
 * Subsystem hook that triggers loading of settings when the system loads.
 */
package com.sydalix.core.setting;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class SettingSystem implements SubSystem {

    @Service
    private SettingsLoadService settingsLoadService;

    @Override
    public void onLoad() {
        settingsLoadService.loadData();
    }

}
