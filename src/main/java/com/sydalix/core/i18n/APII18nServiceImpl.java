/*
 * Makes the static I18n label lookups available to scripts as an instance service. Each method
 * forwards its key and any parameters unchanged; the prefix variants call getLabelWithPrefix
 * instead of getLabel.
 */
package com.sydalix.core.i18n;

import com.sydalix.api.groovy.APII18nService;
import com.sydalix.common.i18n.I18n;

public class APII18nServiceImpl implements APII18nService {

    @Override
    public String getLabel(String key) {
        return I18n.getLabel(key);
    }

    @Override
    public String getLabel(String key, Object... params) {
        return I18n.getLabel(key, params);
    }

    @Override
    public String getLabelWithPrefix(String key) {
        return I18n.getLabelWithPrefix(key);
    }

    @Override
    public String getLabelWithPrefix(String key, Object... params) {
        return I18n.getLabelWithPrefix(key, params);
    }
}
