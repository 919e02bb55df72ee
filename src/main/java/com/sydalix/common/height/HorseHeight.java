package com.sydalix.common.height;

import com.sydalix.common.NumberFormatter;
import com.sydalix.common.util.LengthUtil;

import java.util.Objects;

/**
 * Stored in meters; hands are derived on demand and ordering, equality and hashing all go by
 * meters.
 */
public class HorseHeight implements Comparable<HorseHeight> {

    private final double meters;

    private HorseHeight(double meters) {
        this.meters = meters;
    }

    public double getMeters() {
        return meters;
    }

    /**
     * Returns the height in hands (as a decimal).  The digit after the decimal point
     * is the remaining inches, and the value is rounded to whole inches, so it's
     * possible to be off a bit.
     *
     * @return a value, as a decimal value, for hands.
     */
    public double getHands() {
        // TODO: Make this more accurate..  using magic numbers and using ints is bad..
        int inches = (int) Math.round(LengthUtil.cmToInch(meters * 100d));
        // Four inches make a hand; 62 inches gives 15 hands and 2 inches, read back as 15.2.
        int hands = (int) (inches / 4d);
        int remainderInches = inches % 4;
        // Built as text so the fraction digit is the inch count, not a true decimal fraction of a
        // hand.
        return Double.parseDouble(hands + "." + remainderInches);
    }

    public String getMetersDisplay() {
        return NumberFormatter.format2DP(getMeters()) + "m";
    }

    public String getHandsDisplay() {
        return getHands() + "hh";
    }

    @Override
    public int compareTo(HorseHeight o) {
        return Double.compare(this.meters, o.meters);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HorseHeight that = (HorseHeight) o;
        // Double.compare keeps equality consistent with compareTo and hashCode, including for NaN
        // and negative zero.
        return Double.compare(that.meters, meters) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(meters);
    }

    @Override
    public String toString() {
        return getHandsDisplay();
    }

    public static HorseHeight ofHands(double handsValue) {
        // The first decimal digit is read as inches, e.g. 15.2 is 15 hands and 2 inches
        int hands = (int) handsValue;
        // A digit of 4 or more is not carried into hands, so 15.5 becomes 15 hands plus 5 inches,
        // 65 inches in all.
        int inches = (int) Math.round((handsValue - hands) * 10);
        int totalInches = (hands * 4) + inches;
        double cm = LengthUtil.inchToCm(totalInches);
        double meters = cm / 100;
        return ofMeters(meters);
    }

    public static HorseHeight ofMeters(double meters) {
        return new HorseHeight(meters);
    }
}
