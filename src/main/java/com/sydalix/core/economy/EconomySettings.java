/*
 * Holds the economy's starting balance, currency display pattern and currency symbol in static
 * fields, each tied to a setting key. The defaults are shown in the fields. The getters read the
 * fields on every call, so formatting and rounding in EconomyUtilities use whatever value is
 * current at that moment.
 */
package com.sydalix.core.economy;

import com.sydalix.settings.Setting;
import com.sydalix.settings.SettingDescription;
import com.sydalix.settings.SettingName;

public class EconomySettings {

    @Setting("economy.starting-balance")
    @SettingName("Economy - Starting Balance")
    @SettingDescription("The amount of money new players get")
    private static Double startingBalance = 100000d;

    /**
     * This pattern controls both display formatting and the decimal places kept when amounts are
     * rounded.
     */
    @Setting("economy.format")
    @SettingName("Economy - Currency Display Format")
    @SettingDescription("The format to use for formatting numbers as currency")
    private static String valueFormat = "###,###,##0.00";

    @Setting("economy.currency-symbol")
    @SettingName("Economy - Currency Symbol")
    @SettingDescription("The currency symbol to use for currency formatting")
    private static String currencySymbol = "$";


    public static Double getStartingBalance() {
        return startingBalance;
    }

    public static String getValueFormat() {
        return valueFormat;
    }

    public static String getCurrencySymbol() {
        return currencySymbol;
    }

    private EconomySettings() {
    }
}
