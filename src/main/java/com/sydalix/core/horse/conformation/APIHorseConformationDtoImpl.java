/*
 * Entry point for a horse's conformation in the API. On every call, each getter hands the same
 * accessor to a new map-like view: one view covers measurements keyed by measurement type, the
 * other covers checks keyed by check type.
 */
package com.sydalix.core.horse.conformation;

import com.sydalix.api.common.APIHorseConformationChecksDto;
import com.sydalix.api.common.APIHorseConformationDto;
import com.sydalix.api.common.APIHorseConformationMeasurementsDto;

public class APIHorseConformationDtoImpl implements APIHorseConformationDto {

    private final HorseConformationAccessor horseConformationAccessor;

    public APIHorseConformationDtoImpl(HorseConformationAccessor horseConformationAccessor) {
        this.horseConformationAccessor = horseConformationAccessor;
    }

    public APIHorseConformationMeasurementsDto getMeasurements() {
        return new APIHorseConformationMeasurementsDtoImpl(horseConformationAccessor);
    }

    public APIHorseConformationChecksDto getChecks() {
        return new APIHorseConformationChecksDtoImpl(horseConformationAccessor);
    }
}
