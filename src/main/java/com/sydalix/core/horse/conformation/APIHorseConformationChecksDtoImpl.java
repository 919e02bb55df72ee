/*
 * Map-like view of all conformation checks of one horse, keyed by check type name. Each lookup
 * creates a check DTO on demand instead of reading a stored map.
 */
package com.sydalix.core.horse.conformation;

import com.sydalix.api.common.APIHorseConformationCheckDto;
import com.sydalix.api.common.APIHorseConformationChecksDto;
import com.sydalix.common.ConformationCheckType;
import com.sydalix.common.MapAdapter;

public class APIHorseConformationChecksDtoImpl extends MapAdapter<String, APIHorseConformationCheckDto> implements APIHorseConformationChecksDto {

    private final HorseConformationAccessor horseConformationAccessor;

    public APIHorseConformationChecksDtoImpl(HorseConformationAccessor horseConformationAccessor) {
        this.horseConformationAccessor = horseConformationAccessor;
    }

    @Override
    public APIHorseConformationCheckDto get(Object identifier) {
        // The key's toString must match a ConformationCheckType constant exactly, such as "BACK".
        // An unknown name throws IllegalArgumentException, and a null key throws
        // NullPointerException.
        ConformationCheckType type = ConformationCheckType.valueOf(identifier.toString());
        return new APIHorseConformationCheckDtoImpl(type, horseConformationAccessor);
    }
}
