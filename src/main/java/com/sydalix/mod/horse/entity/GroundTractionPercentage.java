/*
 * Per-surface traction factors for hard, soft and loose ground, with a shared default of 1 for
 * each.
 */
package com.sydalix.mod.horse.entity;

public record GroundTractionPercentage (float hard, float soft, float loose) {

    /**
     * One shared instance, so every getDefault() call returns the same object.
     */
    private static final GroundTractionPercentage DEFAULT = new GroundTractionPercentage(1f, 1f, 1f);

    public static GroundTractionPercentage getDefault() {
        return DEFAULT;
    }

}
