/*
 * Exposes one fitted bit to the API. The bit converts through the shared transformer, and
 * effectiveness is recomputed by the accessor on every call, so the values follow the horse's
 * current bit end time.
 */
package com.sydalix.core.horse.bit;

import com.sydalix.api.common.APIBitDto;
import com.sydalix.api.common.APIHorseBitDto;
import com.sydalix.cdi.Service;
import com.sydalix.core.bit.HorseBit;
import com.sydalix.core.bit.HorseBitTransformer;

public class APIHorseBitDtoImpl implements APIHorseBitDto {

    private final HorseBit horseBit;
    private final HorseBitAccessor horseBitAccessor;

    @Service
    private static HorseBitTransformer horseBitTransformer;

    public APIHorseBitDtoImpl(HorseBit horseBit, HorseBitAccessor horseBitAccessor) {
        this.horseBit = horseBit;
        this.horseBitAccessor = horseBitAccessor;
    }

    @Override
    public APIBitDto getBit() {
        return horseBitTransformer.toApiDto(horseBit);
    }

    @Override
    public Double getEffectivenessPercentage() {
        // Scales the 0–1 effectiveness to a percentage; for example, 0.6 becomes 60.0.
        return getEffectiveness() * 100.0;
    }

    @Override
    public Float getEffectiveness() {
        // Optional.orElseThrow throws NoSuchElementException if the horse has no bit fitted when
        // this is called.
        return horseBitAccessor.getEffectiveness().orElseThrow();
    }

    @Override
    public String toString() {
        return getBit().toString();
    }
}
