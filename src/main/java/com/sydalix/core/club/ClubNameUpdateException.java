/*
 * Checked exception with the error text for a rejected club name change.
 */
package com.sydalix.core.club;

public class ClubNameUpdateException extends Exception {

    public ClubNameUpdateException(String error) {
        super(error);
    }
}
