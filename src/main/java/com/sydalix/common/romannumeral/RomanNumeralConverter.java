/*
 * Turns a positive int into Roman numerals with a greedy pass over a value table. It reads
 * numerals back by scanning right to left and subtracting any letter worth less than the letter
 * after it.
 */
package com.sydalix.common.romannumeral;

/**
 * Converts between positive integers and Roman numerals in the subtractive form (4 is IV, 9 is IX).
 */
public final class RomanNumeralConverter {

    /**
     * Parallel arrays in descending order. The subtractive pairs are included so the greedy loop
     * never needs to look ahead.
     */
    private static final int[] VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
    private static final String[] NUMERALS = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};

    public static String toRomanNumerals(int number) {
        if (number < 1) {
            throw new IllegalArgumentException("Roman numerals need a positive number: " + number);
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < VALUES.length; i++) {
            // Example: 1994 takes M (994 left), CM (94), XC (4), then IV, giving MCMXCIV.
            while (number >= VALUES[i]) {
                builder.append(NUMERALS[i]);
                number -= VALUES[i];
            }
        }
        return builder.toString();
    }

    /**
     * A letter smaller than the one after it is subtracted, any other is added; upper or lower case.
     */
    public static int fromRomanNumerals(String numeral) {
        if (numeral == null || numeral.isEmpty()) {
            throw new IllegalArgumentException("Must supply a numeral");
        }

        int total = 0;
        int previous = 0;
        for (int i = numeral.length() - 1; i >= 0; i--) {
            int value = digitValue(numeral.charAt(i));
            // Malformed input is not rejected here: "IIII" gives 4 and "IC" gives 99.
            total += value < previous ? -value : value;
            previous = value;
        }
        return total;
    }

    private static int digitValue(char c) {
        try {
            // Case-insensitive. An unknown letter is rethrown with a message naming the character.
            return RomanNumeralDigit.valueOf(String.valueOf(Character.toUpperCase(c))).getValue();
        } catch (IllegalArgumentException ex) {
            throw new IllegalArgumentException("Not a Roman numeral digit: " + c, ex);
        }
    }

    private RomanNumeralConverter() {
    }
}
