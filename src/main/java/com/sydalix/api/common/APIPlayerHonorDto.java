/*
 * Reads, sets, increases or decreases a player's integer honor value.
 */
package com.sydalix.api.common;

public interface APIPlayerHonorDto {
    int getValue();
    void setValue(int value);
    void increase(int value);
    void decrease(int value);
}
