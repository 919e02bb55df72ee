/*
 * Holds a stat's base and current value; for example, value 8 over base 10 gives an impairment
 * factor of 0.8.
 */
package com.sydalix.core.horse.stats;

public record HorseStat(float baseValue, float value) {

    public float getImpairmentFactor() {
        return value / baseValue;
    }

    public boolean isImpaired() {
        return value < baseValue;
    }

    public boolean isIncreased() {
        return value > baseValue;
    }

}
