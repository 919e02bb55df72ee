/*
 * Converts between the internal Argb color and the API color DTO, copying alpha, red, green and
 * blue in the same order both ways.
 */
package com.sydalix.base;

import com.sydalix.api.common.APIColorDto;
import com.sydalix.common.Argb;

public class ColorTransformer {
    public APIColorDto toDto(Argb color) {
        // Alpha comes first, matching the argument order of both constructors.
        return new APIColorDto(
                color.alpha(),
                color.red(),
                color.green(),
                color.blue()
        );
    }

    public Argb fromDto(APIColorDto colorDto) {
        return new Argb(
                colorDto.getAlpha(),
                colorDto.getRed(),
                colorDto.getGreen(),
                colorDto.getBlue()
        );
    }
}
