/*
 * Checked exception thrown when a transfer target is not an administrator of the given club.
 */
package com.sydalix.core.club;

public class PlayerNotClubAdminException extends Exception {

    public PlayerNotClubAdminException(String message) {
        super(message);
    }
}
