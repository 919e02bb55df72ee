/*
 * Bit fitted to a horse, with its effectiveness given as a raw value and as a percentage.
 */
package com.sydalix.api.common;

public interface APIHorseBitDto {
    APIBitDto getBit();
    Double getEffectivenessPercentage();
    Float getEffectiveness();
}
