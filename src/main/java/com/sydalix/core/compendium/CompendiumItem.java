/*
 * Immutable compendium entry with a title, a description and an unlock date. Whether the entry is
 * unlocked is decided solely by whether a date is present.
 */
package com.sydalix.core.compendium;

import java.util.Date;

public class CompendiumItem {

    private final String title;
    private final String description;
    private final Date unlockDate;

    public CompendiumItem(String title, String description, Date unlockDate) {
        this.title = title;
        this.description = description;
        this.unlockDate = unlockDate;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Date getUnlockDate() {
        return unlockDate;
    }

    /**
     * A null unlock date means locked. Any non-null date counts as unlocked, whatever its value.
     */
    public boolean isUnlocked() {
        return getUnlockDate() != null;
    }
}
