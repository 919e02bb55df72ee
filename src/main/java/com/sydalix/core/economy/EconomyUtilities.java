/*
 * Formats and rounds money using the configured pattern and symbol. Rounding formats the value
 * with root-locale symbols, removes the commas and parses the result back. For example, 1234.567
 * becomes "1,234.57" and then 1234.57.
 */
package com.sydalix.core.economy;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class EconomyUtilities {

    public static String formatCurrency(double value) {
        String symbol = EconomySettings.getCurrencySymbol();
        // The minus sign is placed before the symbol. For example, -5.5 gives "-$5.50".
        if (value < 0.0) {
            double abs = Math.abs(value);
            return String.format("-%s%s", symbol, formatNoSymbol(abs));
        } else {
            return String.format("%s%s", symbol, formatNoSymbol(value));
        }
    }

    /**
     * No locale is given, so the separators follow the JVM default locale, unlike
     * roundCurrencyValue.
     */
    private static String formatNoSymbol(double value) {
        String format = EconomySettings.getValueFormat();
        DecimalFormat df = new DecimalFormat(format);
        return df.format(value);
    }

    public static double roundCurrencyValue(double value) {

        String formatted = new DecimalFormat(EconomySettings.getValueFormat(),
                DecimalFormatSymbols.getInstance(Locale.ROOT)).format(value);
        // Root-locale symbols are used here, so only the comma grouping needs removing.
        formatted = formatted.replace(",", "");
        return Double.parseDouble(formatted);
    }

    private EconomyUtilities() {
    }

}
