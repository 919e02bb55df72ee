/*
 * Loads settings through the controller, then announces the returned keys on the event bus.
 */
package com.sydalix.core.setting;

import com.sydalix.base.eventbus.ECEventBus;
import com.sydalix.cdi.Service;
import com.sydalix.dataload.DataLoadModule;
import com.sydalix.dataload.DataLoader;
import com.sydalix.logging.Log;

import java.util.List;

public class SettingsLoadService implements DataLoader {

    private static final Log log = Log.getLogger(SettingsLoadService.class.getName());

    @Service
    private ModSettingsController modSettingsController;

    @Override
    public void loadData() {
        // Any exception from loading or posting is logged and does not propagate, and no event is
        // posted if the load itself fails.
        try {
            List<String> updatedKeys = modSettingsController.load();
            ECPostSettingsLoadEvent event = new ECPostSettingsLoadEvent(updatedKeys);
            ECEventBus.post(event);
        } catch (Exception ex) {
            log.error("Error loading settings", ex);
        }
    }

    @Override
    public DataLoadModule module() {
        return DataLoadModule.SETTINGS;
    }

}
