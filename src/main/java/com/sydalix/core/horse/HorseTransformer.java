/*
 * Converts between EQHorse and the API DTO by wrapping the horse in APIHorseDtoImpl and unwrapping
 * it, and builds HorseSimple summaries.
 */
package com.sydalix.core.horse;

import com.sydalix.api.common.APIHorseDto;
import com.sydalix.common.util.ObjectUtils;

public class HorseTransformer {

    public APIHorseDto toApiDto(EQHorse horse) {
        // A null horse maps to a null DTO rather than to a wrapper.
        if (horse == null) {
            return null;
        }
        return new APIHorseDtoImpl(horse);
    }

    public EQHorse fromDto(APIHorseDto horseDto) {
        return ObjectUtils.castMap(horseDto, APIHorseDtoImpl.class, APIHorseDtoImpl::getHorse);
    }

    public HorseSimple toSimple(EQHorse horse) {
        return new HorseSimple(horse.getId(), horse.getName(), horse.getShowName(), horse.getProgression().getValue());
    }
}
