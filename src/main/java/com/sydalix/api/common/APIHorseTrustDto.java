/*
 * Per-player trust entries for a horse, keyed by APIPlayerDto.
 */
package com.sydalix.api.common;

import java.util.Map;

public interface APIHorseTrustDto extends Map<APIPlayerDto, APIHorsePlayerTrustDto> {
    @Override
    APIHorsePlayerTrustDto get(Object key);
}
