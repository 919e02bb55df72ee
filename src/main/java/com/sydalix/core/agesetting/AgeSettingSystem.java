/*
 * Subsystem hook that triggers the age-setting data load when the subsystem is loaded.
 */
package com.sydalix.core.agesetting;

import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;

public class AgeSettingSystem implements SubSystem {
    @Service private AgeSettingLoadService ageSettingLoadService;

    @Override
    public void onLoad() {
        this.ageSettingLoadService.loadData();
    }
}
