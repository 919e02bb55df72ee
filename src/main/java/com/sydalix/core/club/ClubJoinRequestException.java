/*
 * Checked exception with a message for a failed club join request.
 */
package com.sydalix.core.club;

public class ClubJoinRequestException extends Exception {

    public ClubJoinRequestException(String message) {
        super(message);
    }
}
