/*
 * Unchecked exception for a denied permission, defaulting to the localized no-permission label.
 */
package com.sydalix.core.permission;

import com.sydalix.common.i18n.I18n;

public class PermissionException extends RuntimeException {

    public PermissionException() {
        this(I18n.getLabel("permission.has-no-permission"));
    }

    public PermissionException(String message) {
        super(message);
    }
}
