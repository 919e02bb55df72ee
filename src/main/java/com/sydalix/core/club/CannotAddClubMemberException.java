/*
 * Checked exception carrying the error text when a club member cannot be added.
 */
package com.sydalix.core.club;

public class CannotAddClubMemberException extends Exception {

    public CannotAddClubMemberException(String error) {
        super(error);
    }
}
