/*
 * Reads and writes rows of the SETTING table. NAME holds the setting key, and the other three
 * columns hold its display name, description and current value.
 */
package com.sydalix.core.setting;

import com.sydalix.base.database.Query;
import com.sydalix.base.database.ResultRow;
import com.sydalix.settings.SettingEntry;

import java.util.Optional;

import static com.sydalix.base.database.QueryColumn.column;

public class SettingDatabase {

    private static final String COLUMN_NAME = "NAME";
    private static final String COLUMN_DISPLAY_NAME = "DISPLAY_NAME";
    private static final String COLUMN_DESCRIPTION = "DESCRIPTION";
    private static final String COLUMN_CURRENT_VALUE = "CURRENT_VALUE";

    public void persistNewSetting(SettingEntry settingEntry) {
        Query.insertInto("SETTING").columns(
                column(COLUMN_NAME, settingEntry.key()),
                column(COLUMN_DISPLAY_NAME, settingEntry.name()),
                column(COLUMN_DESCRIPTION, settingEntry.description()),
                column(COLUMN_CURRENT_VALUE, settingEntry.value())
        ).execute();
    }

    public Optional<SettingEntry> retrieveSetting(String key) {
        // Looks up a single row by NAME, which the setting key maps to.
        return Query.selectAllFrom("SETTING").where(column(COLUMN_NAME, key))
                .getSingle(this::getFromResultRow);
    }

    private SettingEntry getFromResultRow(ResultRow row) {
        String name = row.getString(COLUMN_NAME);
        String displayName = row.getString(COLUMN_DISPLAY_NAME);
        String description = row.getString(COLUMN_DESCRIPTION);
        // The current value is read as nullable, so a setting with no value yet gives a null
        // value, while the other three columns are read as required strings.
        String currentValue = row.getNullableString(COLUMN_CURRENT_VALUE);

        return new SettingEntry(name, displayName, description, currentValue);
    }

    public void updateSetting(SettingEntry settingEntry) {
        // NAME is used only in the WHERE match and is never updated, so a setting's key cannot
        // change through this call.
        Query.update("SETTING").set(
                column(COLUMN_DISPLAY_NAME, settingEntry.name()),
                column(COLUMN_DESCRIPTION, settingEntry.description()),
                column(COLUMN_CURRENT_VALUE, settingEntry.value())
            ).where(column(COLUMN_NAME, settingEntry.key())).execute();
    }

}
