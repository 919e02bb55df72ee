/*
 * Pairs an illness symptom with a percentage and serves as an IllnessSymptomMapping whose effects
 * percentage is that same value. Equality and hash use only the symptom, so the same symptom at 40
 * and at 70 counts as equal. A hash set would keep just one of them.
 */
package com.sydalix.core.horse.symptom;

import com.sydalix.core.illness.symptom.IllnessSymptom;
import com.sydalix.core.illness.symptom.IllnessSymptomMapping;

import java.util.Objects;

public class HorseSymptom implements IllnessSymptomMapping {

    private final IllnessSymptom symptom;
    private final double percentage;

    public HorseSymptom(IllnessSymptom symptom, double percentage) {
        this.symptom = symptom;
        this.percentage = percentage;
    }

    @Override
    public int getSymptomId() {
        return symptom.getId();
    }

    @Override
    public IllnessSymptom getSymptom() {
        return symptom;
    }

    public double getPercentage() {
        return percentage;
    }

    @Override
    public double getEffectsPercentage() {
        return getPercentage();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;
        HorseSymptom that = (HorseSymptom) o;
        return Objects.equals(symptom, that.symptom);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(symptom);
    }

    @Override
    public String toString() {
        return symptom.toString();
    }
}
