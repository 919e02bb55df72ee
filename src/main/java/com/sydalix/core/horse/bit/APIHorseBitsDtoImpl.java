/*
 * Adapts the horse's bit accessor to the API's bit-management interface. Incoming DTOs convert to
 * HorseBit through the shared transformer, and each operation delegates to the accessor. Failures
 * are absorbed here, so the API calls never throw HorseBitException.
 */
package com.sydalix.core.horse.bit;

import com.sydalix.api.common.APIBitDto;
import com.sydalix.api.common.APIHorseBitDto;
import com.sydalix.api.common.APIHorseBitsDto;
import com.sydalix.cdi.Service;
import com.sydalix.core.bit.HorseBit;
import com.sydalix.core.bit.HorseBitTransformer;

public class APIHorseBitsDtoImpl implements APIHorseBitsDto {

    private final HorseBitAccessor horseBitAccessor;

    @Service
    private static HorseBitTransformer horseBitTransformer;

    public APIHorseBitsDtoImpl(HorseBitAccessor horseBitAccessor) {
        this.horseBitAccessor = horseBitAccessor;
    }

    @Override
    public void set(APIBitDto bit) {
        // Conversion happens before the accessor checks whether a bit is already on, so a DTO is
        // transformed even when the fit is then refused.
        HorseBit b = horseBitTransformer.fromDto(bit);
        try {
            horseBitAccessor.setBit(b);
        } catch (HorseBitException e) {
            // Ignore
        }
    }

    @Override
    public APIHorseBitDto getCurrent() {
        // Returns null rather than an empty Optional when no bit is fitted or its id has no
        // repository entry.
        return horseBitAccessor.getBit()
                .map(b -> new APIHorseBitDtoImpl(b, horseBitAccessor))
                .orElse(null);
    }

    @Override
    public void repair() {
        try {
            horseBitAccessor.repairBit();
        } catch (HorseBitException e) {
            // Ignore
        }
    }

    @Override
    public void remove() {
        try {
            horseBitAccessor.removeBit();
        } catch (HorseBitException e) {
            // Ignore
        }
    }
}
