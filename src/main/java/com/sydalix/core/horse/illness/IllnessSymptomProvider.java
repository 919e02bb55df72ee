/*
 * Supplies a horse's illness symptoms to the symptom system, counting only uncured illnesses and,
 * within each, only the effects currently active for that horse.
 */
package com.sydalix.core.horse.illness;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.symptom.HorseSymptomProvider;
import com.sydalix.core.illness.IllnessEffectSymptom;
import com.sydalix.core.illness.symptom.IllnessSymptom;
import com.sydalix.core.illness.symptom.IllnessSymptomMapping;

import java.util.stream.DoubleStream;
import java.util.stream.Stream;

public class IllnessSymptomProvider implements HorseSymptomProvider {

    @Override
    public Stream<IllnessSymptomMapping> getSymptoms(EQHorse horse) {
        // Active effects are chosen by matching effect ids against the record's active id set; a
        // symptom listed in several active effects appears once per effect.
        return horse.getIllness().getUncured().stream()
                .flatMap(r ->
                        r.getIllness().getIllnessEffects().stream()
                                .filter(e -> r.getActiveEffectIds().contains(e.getId()))
                                .flatMap(e ->
                                        e.getSymptoms().stream()
                                )
                );
    }

    @Override
    public DoubleStream getPercentagesForSymptom(EQHorse horse, IllnessSymptom symptom) {
        // Yields one percentage per active effect that lists the symptom, and leaves combining
        // them to the caller; an empty stream means no current effect carries it.
        return horse.getIllness().getUncured().stream()
                .flatMap(i -> i.getActiveEffects().stream())
                .flatMap(i -> i.getSymptoms().stream())
                .filter(e -> e.getSymptom().equals(symptom))
                .mapToDouble(IllnessEffectSymptom::getEffectsPercentage);
    }

}
