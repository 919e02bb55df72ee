/*
 * Source of symptom data for a horse. It supplies mappings to be collected and per-symptom
 * percentages; an empty percentage stream leaves that symptom absent.
 */
package com.sydalix.core.horse.symptom;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.illness.symptom.IllnessSymptom;
import com.sydalix.core.illness.symptom.IllnessSymptomMapping;

import java.util.stream.DoubleStream;
import java.util.stream.Stream;

public interface HorseSymptomProvider {

    Stream<IllnessSymptomMapping> getSymptoms(EQHorse horse);

    DoubleStream getPercentagesForSymptom(EQHorse horse, IllnessSymptom illnessSymptom);

}
