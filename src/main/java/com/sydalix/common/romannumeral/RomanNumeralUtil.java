package com.sydalix.common.romannumeral;

import java.util.Locale;

public final class RomanNumeralUtil {

    /**
     * True when the text is a well formed Roman numeral, in upper or lower case (e.g. "IV", "xii",
     * but not "IIII" or "IC").
     */
    public static boolean isRomanNumerals(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }

        try {
            // Locale.ROOT keeps 'i' from becoming a dotted capital under a Turkish default locale.
            String upper = text.toUpperCase(Locale.ROOT);
            // A round trip must give back the same text. "IIII" gives 4, then "IV", so the result
            // is false. A bad letter throws and also gives false.
            return RomanNumeralConverter.toRomanNumerals(RomanNumeralConverter.fromRomanNumerals(upper)).equals(upper);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }

    private RomanNumeralUtil() {
    }
}
