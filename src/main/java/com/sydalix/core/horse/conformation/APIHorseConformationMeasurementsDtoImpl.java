/*
 * Map-like view of a horse's conformation measurements keyed by measurement type name. Each lookup
 * converts the key to a ConformationMeasurementType and asks the accessor for the value.
 */
package com.sydalix.core.horse.conformation;

import com.sydalix.api.common.APIHorseConformationMeasurementsDto;
import com.sydalix.common.MapAdapter;
import com.sydalix.core.conformation.measurement.ConformationMeasurementType;

public class APIHorseConformationMeasurementsDtoImpl extends MapAdapter<String, Double> implements APIHorseConformationMeasurementsDto {

    private final HorseConformationAccessor horseConformationAccessor;

    public APIHorseConformationMeasurementsDtoImpl(HorseConformationAccessor horseConformationAccessor) {
        this.horseConformationAccessor = horseConformationAccessor;
    }

    @Override
    public Double get(Object identifier) {
        // An unrecognised name throws IllegalArgumentException instead of returning null as an
        // ordinary map lookup would.
        ConformationMeasurementType type = ConformationMeasurementType.valueOf(identifier.toString());
        return horseConformationAccessor.getMeasurement(type);
    }
}
