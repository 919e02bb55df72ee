/*
 * Checked exception thrown by updateClubTag when another active club already uses the tag.
 */
package com.sydalix.core.club;

public class ClubTagUpdateException extends Exception {

    public ClubTagUpdateException(String message) {
        super(message);
    }
}
