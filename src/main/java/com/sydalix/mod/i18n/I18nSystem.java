/*
 * Loads translations once when the subsystem loads. An input/output failure is logged and not
 * rethrown, so startup continues.
 */
package com.sydalix.mod.i18n;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.system.SubSystem;
import com.sydalix.logging.Log;

import java.io.IOException;

public class I18nSystem implements SubSystem {

    private static final Log log = Log.getLogger(I18nSystem.class.getName());

    @Override
    public void onLoad() {
        try {
            I18n.load();
        } catch (IOException ex) {
            log.error("Error loading I18n data", ex);
        }
    }
}
