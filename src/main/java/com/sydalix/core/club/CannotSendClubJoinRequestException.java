/*
 * Checked exception carrying the error text when a club join request cannot be sent.
 */
package com.sydalix.core.club;

public class CannotSendClubJoinRequestException extends Exception {

    public CannotSendClubJoinRequestException(String error) {
        super(error);
    }
}
