/*
 * Access levels ranked by declaration order, so isAtLeast compares ordinals directly.
 */
package com.sydalix.core.plot.access;

public enum PlotAccessLevel {
    NONE,
    ACCESS,
    EDIT,
    OWNER;

    public boolean isAtLeast(PlotAccessLevel plotAccessLevel) {
        // Example: EDIT.isAtLeast(ACCESS) compares 2 >= 1 and returns true, so reordering the
        // constants changes every comparison.
        return this.ordinal() >= plotAccessLevel.ordinal();
    }
}
