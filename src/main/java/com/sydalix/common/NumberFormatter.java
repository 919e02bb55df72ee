/*
 * Formats doubles as grouped decimal strings through DecimalFormat patterns, and tests whether a
 * string parses as a double.
 */
package com.sydalix.common;

import java.text.DecimalFormat;
import java.util.Objects;

/**
 * Utility class for formatting numbers.
 *
 */
public class NumberFormatter {

    /**
     * A new DecimalFormat is built on every call, so a malformed pattern throws
     * IllegalArgumentException on each call.
     */
    public static String formatNumber(double number, String decimalFormatPattern) {
        DecimalFormat format = new DecimalFormat(decimalFormatPattern);
        return format.format(number);
    }

    public static String format2DP(double number) {
        // For example 1234.5 becomes 1,234.50, using the grouping and decimal symbols of the
        // default locale.
        return formatNumber(number, "###,###,##0.00");
    }

    public static String format1DP(double number) {
        return formatNumber(number, "###,###,##0.0");
    }

    public static String formatWholeNumber(double number) {
        return formatNumber(number, "###,###,##0");
    }

    public static boolean isNumber(String val) {
        Objects.requireNonNull(val, NotNullMessageConstants.NULL_MUST_SUPPLY_VALUE);
        // Empty input is rejected here, while input such as " 1 ", NaN or Infinity still returns
        // true because parseDouble accepts it.
        if (val.isEmpty()) {
            return false;
        }
        try {
            Double.parseDouble(val);
            return true;
        } catch (NumberFormatException ignored) {
            return false;
        }
    }

    private NumberFormatter() {
        // Do nothing
    }
}
