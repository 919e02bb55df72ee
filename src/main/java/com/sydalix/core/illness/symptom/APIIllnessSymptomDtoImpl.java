/*
 * Wraps a loaded IllnessSymptom so it can be handed out as an APIIllnessSymptomDto, forwarding id,
 * name and description to it and printing as the symptom's name.
 */
package com.sydalix.core.illness.symptom;

import com.sydalix.api.common.APIIllnessSymptomDto;

import java.util.Objects;

public class APIIllnessSymptomDtoImpl implements APIIllnessSymptomDto {
    private final IllnessSymptom illnessSymptom;

    public APIIllnessSymptomDtoImpl(IllnessSymptom illnessSymptom) {
        this.illnessSymptom = illnessSymptom;
    }

    @Override
    public int getId() {
        return illnessSymptom.getId();
    }

    @Override
    public String getName() {
        return illnessSymptom.getName();
    }

    @Override
    public String getDescription() {
        return illnessSymptom.getDescription();
    }

    public IllnessSymptom getIllnessSymptom() {
        return illnessSymptom;
    }

    @Override
    public boolean equals(Object o) {
        // Two wrappers are equal when their symptoms are equal, and IllnessSymptom compares by id
        // alone, so wrappers of two symptom objects with the same id count as equal.
        if (o == null || getClass() != o.getClass()) return false;
        APIIllnessSymptomDtoImpl that = (APIIllnessSymptomDtoImpl) o;
        return Objects.equals(illnessSymptom, that.illnessSymptom);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(illnessSymptom);
    }

    @Override
    public String toString() {
        return getName();
    }
}
