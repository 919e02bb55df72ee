/*
 * Pairs an int with its Roman-numeral text, deriving one from the other through
 * RomanNumeralConverter depending on which constructor runs. Ordering, equality and hashing use
 * only the integer, and toString returns the text.
 */
package com.sydalix.common.romannumeral;

import java.util.Objects;

public final class RomanNumeral implements Comparable<RomanNumeral> {
    private final int baseNumber;
    private final String numeralValue;

    public RomanNumeral(int baseNumber) {
        this.baseNumber = baseNumber;
        this.numeralValue = RomanNumeralConverter.toRomanNumerals(baseNumber);
    }

    /**
     * Stores the caller's string exactly as given instead of re-rendering it from the parsed
     * number, so getNumeralValue and toString echo the input.
     */
    public RomanNumeral(String numeral) {
        this.baseNumber = RomanNumeralConverter.fromRomanNumerals(numeral);
        this.numeralValue = numeral;
    }

    public int getBaseNumber() {
        return baseNumber;
    }

    public String getNumeralValue() {
        return numeralValue;
    }

    @Override
    public int compareTo(RomanNumeral o) {
        // The sign of the difference gives the order, for example 4 against 9 gives -5, so IV
        // sorts before IX.
        return baseNumber - o.baseNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RomanNumeral that = (RomanNumeral) o;

        // Equality ignores numeralValue, which keeps it consistent with compareTo and with
        // hashCode below.
        return baseNumber == that.baseNumber;
    }

    @Override
    public int hashCode() {
        return Objects.hash(baseNumber);
    }

    @Override
    public String toString() {
        return getNumeralValue();
    }
}
