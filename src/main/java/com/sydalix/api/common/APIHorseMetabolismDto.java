/*
 * Exposes a single float reading of a horse's metabolism, with no setter.
 */
package com.sydalix.api.common;

public interface APIHorseMetabolismDto {
    float getValue();
}
