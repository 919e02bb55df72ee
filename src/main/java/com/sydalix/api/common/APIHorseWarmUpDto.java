/*
 * Warm-up held as a long, set directly or adjusted up and down.
 */
package com.sydalix.api.common;

public interface APIHorseWarmUpDto {
    long getValue();
    void setValue(long value);
    void increase(long warmUp);
    void decrease(long warmUp);
}
