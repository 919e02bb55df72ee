/*
 * Unchecked error whose message is the localized horse no-permission label.
 */
package com.sydalix.core.horse.permission;

import com.sydalix.common.i18n.I18n;

public class HorsePermissionException extends RuntimeException {

    public HorsePermissionException() {
        super(I18n.getLabel("horse.no-permission"));
    }
}
