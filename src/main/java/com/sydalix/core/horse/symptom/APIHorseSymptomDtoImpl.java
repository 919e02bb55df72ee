/*
 * Read-only API view of one horse symptom. getSymptom builds a new illness-symptom DTO on each
 * call, so repeated calls return distinct wrapper objects, while the percentage is passed straight
 * through.
 */
package com.sydalix.core.horse.symptom;

import com.sydalix.api.common.APIHorseSymptomDto;
import com.sydalix.api.common.APIIllnessSymptomDto;
import com.sydalix.core.illness.symptom.APIIllnessSymptomDtoImpl;

public class APIHorseSymptomDtoImpl implements APIHorseSymptomDto {

    private final HorseSymptom horseSymptom;

    public APIHorseSymptomDtoImpl(HorseSymptom horseSymptom) {
        this.horseSymptom = horseSymptom;
    }

    @Override
    public APIIllnessSymptomDto getSymptom() {
        return new APIIllnessSymptomDtoImpl(horseSymptom.getSymptom());
    }

    @Override
    public double getPercentage() {
        return horseSymptom.getPercentage();
    }
}
