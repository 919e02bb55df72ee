/*
 * Money amount as a double and a formatted string, with bound comparisons.
 */
package com.sydalix.api.common;

public interface APIMoneyValueDto {
    double getValue();
    String getFormatted();

    boolean isAtLeast(double amount);
    boolean isNoMoreThan(double amount);
}
