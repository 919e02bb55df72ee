/*
 * Numeric tag value with absolute setters (setValue and value), relative increase and decrease,
 * and offset.
 */
package com.sydalix.api.common;

public interface APIHorseTagValueDto {
    double getValue();
    void setValue(double value);
    void value(double value);
    void increase(double amount);
    void decrease(double amount);

    void offset(double value);
}
