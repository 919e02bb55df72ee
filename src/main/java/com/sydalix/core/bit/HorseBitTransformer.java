/*
 * Converts between HorseBit and APIBitDto. toApiDto wraps the bit, and fromDto unwraps only
 * APIBitDtoImpl instances, throwing for any other implementation or null.
 */
package com.sydalix.core.bit;

import com.sydalix.api.common.APIBitDto;

public class HorseBitTransformer {

    public APIBitDto toApiDto(HorseBit bit) {
        return new APIBitDtoImpl(bit);
    }

    public HorseBit fromDto(APIBitDto dto) {
        if (dto instanceof APIBitDtoImpl dtoImpl) {
            return dtoImpl.getHorseBit();
        }

        throw new IllegalArgumentException("Invalid DTO");
    }

}
