/*
 * Holds one money amount as a double, formats it through EconomyUtilities.formatCurrency and
 * compares it against a bound.
 */
package com.sydalix.core.economy;

import com.sydalix.api.common.APIMoneyValueDto;

public class APIMoneyValueDtoImpl implements APIMoneyValueDto {

    private final double value;

    public APIMoneyValueDtoImpl(double value) {
        this.value = value;
    }

    @Override
    public double getValue() {
        return this.value;
    }

    @Override
    public String getFormatted() {
        return EconomyUtilities.formatCurrency(getValue());
    }

    @Override
    public boolean isAtLeast(double value) {
        return this.value >= value;
    }

    @Override
    public boolean isNoMoreThan(double value) {
        return this.value <= value;
    }

    @Override
    public String toString() {
        return getFormatted();
    }
}
