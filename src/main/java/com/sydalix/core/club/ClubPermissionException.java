/*
 * Checked exception with a message when a player lacks a club permission.
 */
package com.sydalix.core.club;

public class ClubPermissionException extends Exception {

    public ClubPermissionException(String message) {
        super(message);
    }
}
