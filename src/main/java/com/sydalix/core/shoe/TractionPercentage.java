/*
 * Immutable holder of a shoe's three traction values for hard, soft and loose ground, filled from
 * the matching database columns.
 */
package com.sydalix.core.shoe;

public class TractionPercentage {

    private final double hard;
    private final double soft;
    private final double loose;

    public TractionPercentage(double hard, double soft, double loose) {
        this.hard = hard;
        this.soft = soft;
        this.loose = loose;
    }

    public double getHard() {
        return hard;
    }

    public double getSoft() {
        return soft;
    }

    public double getLoose() {
        return loose;
    }
}
