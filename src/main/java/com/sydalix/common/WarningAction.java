/*
 * Warning outcomes, each tied to an i18n resource key; getTranslatedName looks the key up through
 * I18n.getLabel on every call rather than storing a label.
 */
package com.sydalix.common;

import com.sydalix.common.i18n.I18n;

public enum WarningAction
{
    NOTHING("warning.action.nothing.label"), KICK("warning.action.kick.label"), 
    TEMP_BAN("warning.action.temp-ban.label");
    
    private final String resourceKey;
    
    private WarningAction(String resourceKey)
    {
        this.resourceKey = resourceKey;
    }
    
    public String getTranslatedName()
    {
        return I18n.getLabel(resourceKey);
    }
}
