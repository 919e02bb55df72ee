/*
 * Checked exception with a user-facing message for a refused provision give.
 */
package com.sydalix.core.horse.provision;

public class ProvisionGiveException extends Exception {

    public ProvisionGiveException(String message) {
        super(message);
    }
}
