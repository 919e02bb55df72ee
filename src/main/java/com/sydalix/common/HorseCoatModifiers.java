/*
 * Holds a gray flag and a list of chosen HorseCoatMarking values; the constructor keeps the given
 * list itself, not a copy, and the getter returns it.
 */
package com.sydalix.common;

import java.util.List;

public class HorseCoatModifiers {
    private final boolean gray;
    private final List<HorseCoatMarking> markingSelections;

    public HorseCoatModifiers(boolean gray, List<HorseCoatMarking> markingSelections) {
        this.gray = gray;
        this.markingSelections = markingSelections;
    }

    public boolean isGray() {
        return gray;
    }

    public List<HorseCoatMarking> getMarkingSelections() {
        return markingSelections;
    }
}
