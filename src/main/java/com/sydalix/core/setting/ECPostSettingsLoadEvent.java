/*
 * Event posted after settings load, carrying the keys that the settings load returned, held by
 * reference.
 */
package com.sydalix.core.setting;

import com.sydalix.base.eventbus.ECEvent;

import java.util.List;

public class ECPostSettingsLoadEvent extends ECEvent {

    private final List<String> keys;

    public ECPostSettingsLoadEvent(final List<String> keys) {
        this.keys = keys;
    }

    public List<String> getKeys() {
        return keys;
    }

}
