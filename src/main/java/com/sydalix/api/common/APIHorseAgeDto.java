/*
 * Horse age in years as a double, in months as an int, and as a display string.
 */
package com.sydalix.api.common;

public interface APIHorseAgeDto {

    double getYears();
    int getMonths();
    String getDisplayString();

}
