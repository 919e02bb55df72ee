/*
 * Exposes a horse's frustration to scripts by forwarding every read and write to a
 * HorseFrustrationAccessor, so the accessor's clamping to the range 0 to 1 also applies to changes
 * made by scripts.
 */
package com.sydalix.core.horse.frustration;

import com.sydalix.api.common.APIHorseFrustrationDto;

public class APIHorseFrustrationDtoImpl implements APIHorseFrustrationDto {

    private final HorseFrustrationAccessor horseFrustrationAccessor;

    public APIHorseFrustrationDtoImpl(HorseFrustrationAccessor horseFrustrationAccessor) {
        this.horseFrustrationAccessor = horseFrustrationAccessor;
    }

    @Override
    public float getValue() {
        return horseFrustrationAccessor.getValue();
    }

    @Override
    public void setValue(float value) {
        horseFrustrationAccessor.setValue(value);
    }

    @Override
    public void increment(float amount) {
        horseFrustrationAccessor.increment(amount);
    }

    @Override
    public void decrement(float amount) {
        horseFrustrationAccessor.decrement(amount);
    }

    @Override
    public String toString() {
        // Concatenation with an empty string turns the float into its decimal text, so 0.5 becomes
        // "0.5".
        return "" + getValue();
    }
}
