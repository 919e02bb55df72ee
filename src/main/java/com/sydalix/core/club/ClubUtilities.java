/*
 * Holds the length checks for club names and tags, both capped at 60 characters.
 */
package com.sydalix.core.club;

import com.sydalix.common.i18n.I18n;

public class ClubUtilities {

    public static void ensureClubNameLength(String name) {
        // 60 characters passes and 61 fails; the unchecked exception carries a localized message.
        if (name.length() > 60) {
            throw new IllegalArgumentException(I18n.getLabel("club.name.too-long"));
        }
    }

    public static void ensureClubTagLength(String tag) {
        if (tag.length() > 60) {
            throw new IllegalArgumentException(I18n.getLabel("club.tag.too-long"));
        }
    }

    private ClubUtilities() {
        // Utility Class
    }
}
