/*
 * Lists four geographic regions, each holding a display name that getName returns.
 */
package com.sydalix.common;

public enum ApplicationRegion {

    AMERICAS("North & South America"),
    EUROPE_AFRICA("Europe or Africa"),
    ASIA_MIDDLE_EAST("Asia & The Middle East"),
    AUSTRALIA_PACIFIC("Australia & The Pacific");

    private final String name;

    ApplicationRegion(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
