package com.sydalix.common;

/**
 * Defines the different levels of trust a player can hold with a horse.  Levels are defined with a minimum point total,
 * beneath which is the previous trust level.
 */
public enum HorsePlayerTrustLevel {
    /**
     * Thresholds must stay ascending. A total of 45 falls between 30 and 60, so it is SOME_TRUST.
     */
    NO_TRUST(0),
    LITTLE_TRUST(10),
    SOME_TRUST(30),
    TRUSTED(60),
    RESPECTS(90),
    ;

    private final int minimumPoints;

    HorsePlayerTrustLevel(int minimumPoints) {
        this.minimumPoints = minimumPoints;
    }

    public int getMinimumPoints() {
        return minimumPoints;
    }
}
