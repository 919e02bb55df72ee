/*
 * Data-load step registered under the AGE_SETTINGS module that fills AgeSettingRepository when
 * loadData is called.
 */
package com.sydalix.core.agesetting;

import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;

public class AgeSettingLoadService implements DataLoader {
    @Service private AgeSettingRepository ageSettings;

    @Override
    public void loadData() {
        this.ageSettings.load();
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.AGE_SETTINGS;
    }
}
