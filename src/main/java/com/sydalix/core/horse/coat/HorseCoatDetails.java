/*
 * Holds a computed horse coat: one color, a gray fraction in 0..1 and a list of markings.
 * Instances come only from the nested Builder, whose complete() requires a color, requires NONE to
 * appear alone, and substitutes NONE when no marking was added.
 */
package com.sydalix.core.horse.coat;

import com.sydalix.common.HorseCoatColor;
import com.sydalix.common.HorseCoatMarking;
import com.sydalix.common.util.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class HorseCoatDetails {

    private final HorseCoatColor color;
    private final float grayScale;
    private final List<HorseCoatMarking> markings;

    private HorseCoatDetails(HorseCoatColor color, float grayScale, List<HorseCoatMarking> markings) {
        this.color = color;
        this.grayScale = grayScale;
        this.markings = markings;
    }

    public HorseCoatColor getColor() {
        return color;
    }

    public float getGrayScale() {
        return grayScale;
    }

    public List<HorseCoatMarking> getMarkings() {
        return markings;
    }

    public static class Builder {

        private HorseCoatColor color;
        private float grayScale = 0F;
        private List<HorseCoatMarking> markings = new ArrayList<>();

        private Builder() {}

        public Builder withColor(HorseCoatColor color) {
            Objects.requireNonNull(color, "Color cannot be null");
            this.color = color;
            return this;
        }

        public Builder withGrayScale(float grayScale) {
            // Clamps out-of-range input, so 1.4 is stored as 1 and -0.2 as 0; a gray scale that is
            // never set stays 0.
            this.grayScale = NumberUtils.keepWithinRange(grayScale, 0F, 1F);
            return this;
        }

        public Builder withMarkings(List<HorseCoatMarking> markings) {
            // Stores the caller's list itself, not a copy, so later withMarking calls add to that
            // list and the built details share it.
            this.markings = markings;
            return this;
        }

        public Builder withMarking(HorseCoatMarking marking) {
            this.markings.add(marking);
            return this;
        }

        public HorseCoatDetails complete() {

            Objects.requireNonNull(color, "Must set a color");

            // For example, [NONE, TOBIANO_1] throws here, while [NONE] alone passes.
            if (markings.contains(HorseCoatMarking.NONE) && markings.size() > 1)
                throw new IllegalArgumentException("Horse cannot have solid selected with other markings");

            // Runs after the NONE check, so an empty list becomes [NONE] and callers always get at
            // least one marking.
            if (markings.isEmpty())
                markings = Collections.singletonList(HorseCoatMarking.NONE);

            return new HorseCoatDetails(
                    color,
                    grayScale,
                    markings
            );
        }

        public static Builder start() {
            return new Builder();
        }
    }
}
