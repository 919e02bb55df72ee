/*
 * Connects SettingsController to the database by forwarding each lookup, insert and update hook to
 * a SettingDatabase. This controller creates that SettingDatabase itself and owns it, so the
 * instance is not shared with other services.
 */
package com.sydalix.core.setting;

import com.sydalix.settings.SettingEntry;
import com.sydalix.settings.SettingsController;

import java.util.Optional;

public class ModSettingsController extends SettingsController {

    private final SettingDatabase settingDatabase = new SettingDatabase();

    @Override
    protected Optional<SettingEntry> getSettingFromDatasource(final String key) {
        return settingDatabase.retrieveSetting(key);
    }

    @Override
    protected void persistNewSettingToDatasource(final SettingEntry settingEntry) {
        settingDatabase.persistNewSetting(settingEntry);
    }

    @Override
    protected void updateSettingInDatasource(final SettingEntry settingEntry) {
        settingDatabase.updateSetting(settingEntry);
    }

}
