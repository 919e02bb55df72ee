package com.sydalix.common.romannumeral;

/**
 * The single letters of Roman numerals, with their values.
 */
public enum RomanNumeralDigit {
    /**
     * The converter looks letters up by constant name, so names must stay single upper-case
     * letters.
     */
    I(1),
    V(5),
    X(10),
    L(50),
    C(100),
    D(500),
    M(1000);

    private final int value;

    RomanNumeralDigit(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
